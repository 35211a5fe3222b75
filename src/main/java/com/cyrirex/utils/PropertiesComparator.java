/*
 * Sorts lists or arrays by several bean properties in turn, using Spring's PropertyComparator for
 * each SortDefinition. The comparator tries the definitions in the given order, and the first one
 * that finds a difference decides; later ones only break ties.
 */
package com.cyrirex.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.springframework.beans.BeansException;
import org.springframework.beans.support.PropertyComparator;
import org.springframework.beans.support.SortDefinition;

public abstract class PropertiesComparator {

  public static void sort(List<?> source,
      SortDefinition... sortDefinitions) throws BeansException {
    Collections.sort(source, createComparator(sortDefinitions));
  }

  public static void sort(Object[] source,
      SortDefinition... sortDefinitions) throws BeansException {
    Arrays.sort(source, createComparator(sortDefinitions));
  }

  private static Comparator<Object> createComparator(
      final SortDefinition... sortDefinitions) {
    return new Comparator<Object>() {
      @Override
      @SuppressWarnings({ "rawtypes", "unchecked" })
      public int compare(Object o1, Object o2) {
        int result = 0;
        // A new PropertyComparator is built for each definition on every comparison. With no
        // definitions every pair compares equal, so both stable sorts leave the order unchanged.
        for (int i = 0; i < sortDefinitions.length; i++) {
          PropertyComparator propertyComparator = new PropertyComparator(
              sortDefinitions[i]);
          result = propertyComparator.compare(o1, o2);
          if (result != 0) {
            return result;
          } else {
            continue;
          }
        }
        return result;
      }
    };
  }
}
