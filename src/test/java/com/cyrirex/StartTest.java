package com.cyrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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
 * The real context starts against MariaDB and Redis, with every DAO a bean joined to the sql maps
 * and every manager and service a bean joined to its collaborators.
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

	private static Object target(Object bean) throws Exception {
		return bean instanceof Advised ? ((Advised) bean).getTargetSource().getTarget() : bean;
	}

	@Test
	public void everyDaoIsABeanOnTheSqlMaps() throws Exception {
		for (Class<?> type : classes("com.cyrirex", ".*\\.dao\\.impl\\..*Impl")) {
			assertEquals(type.getName(), 1, context.getBeansOfType(type).size());
			Object dao = target(context.getBeansOfType(type).values().iterator().next());
			if (dao instanceof SqlMapClientDaoSupport) {
				assertNotNull(type.getName(), ((SqlMapClientDaoSupport) dao).getSqlMapClientTemplate().getSqlMapClient());
			}
		}
	}

	/**
	 * Every manager and service is one bean, and each of its fields whose type some bean provides
	 * (set by its setter or by annotation) holds one.
	 */
	@Test
	public void everyManagerIsABeanWithItsCollaborators() throws Exception {
		List<Class<?>> managers = classes("com.cyrirex", ".*\\.(manager\\.impl|service|service\\.jhs\\.impl|manager\\.product\\.impl)\\..*Impl");
		assertTrue(managers.size() > 150);
		List<String> unset = new ArrayList<String>();
		for (Class<?> type : managers) {
			assertEquals(type.getName(), 1, context.getBeansOfType(type).size());
			Object manager = target(context.getBeansOfType(type).values().iterator().next());
			for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()
							|| !field.getType().getName().startsWith("com.cyrirex.")
							|| context.getBeansOfType(field.getType()).isEmpty()) {
						continue;
					}
					field.setAccessible(true);
					if (field.get(manager) == null) {
						unset.add(type.getSimpleName() + "." + field.getName());
					}
				}
			}
		}
		assertEquals("[]", unset.toString());
	}
}
