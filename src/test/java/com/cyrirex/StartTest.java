package com.cyrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.Test;
import org.springframework.aop.framework.Advised;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.RegexPatternTypeFilter;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * The real context starts against MariaDB and Redis, with every DAO implementation a bean joined
 * to the sql maps.
 */
public class StartTest extends ContextTestBase {

	private static List<Class<?>> classes(String packageName, String pattern) throws ClassNotFoundException {
		ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
		scanner.addIncludeFilter(new RegexPatternTypeFilter(Pattern.compile(pattern)));
		List<Class<?>> found = new ArrayList<Class<?>>();
		for (BeanDefinition definition : scanner.findCandidateComponents(packageName)) {
			found.add(Class.forName(definition.getBeanClassName()));
		}
		return found;
	}

	@Test
	public void everyDaoIsABeanOnTheSqlMaps() throws Exception {
		for (Class<?> type : classes("com.cyrirex", ".*\\.dao\\.impl\\..*Impl")) {
			assertEquals(type.getName(), 1, context.getBeansOfType(type).size());
			Object dao = context.getBeansOfType(type).values().iterator().next();
			if (dao instanceof Advised) {
				dao = ((Advised) dao).getTargetSource().getTarget();
			}
			if (dao instanceof SqlMapClientDaoSupport) {
				assertNotNull(type.getName(), ((SqlMapClientDaoSupport) dao).getSqlMapClientTemplate().getSqlMapClient());
			}
		}
	}
}
