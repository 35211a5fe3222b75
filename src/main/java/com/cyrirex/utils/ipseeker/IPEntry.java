/*
 * Plain holder for one IP range and its location; each field starts as an empty string rather than
 * null.
 */
package com.cyrirex.utils.ipseeker;

public class IPEntry {
  public String beginIp;
  public String endIp;
  public String country;
  public String area;

  public IPEntry() {
    beginIp = endIp = country = "";
    area = "";
  }

  @Override
  public String toString() {
    return area + " " + country + "IP范围:" + beginIp + "-" + endIp;
  }
}
