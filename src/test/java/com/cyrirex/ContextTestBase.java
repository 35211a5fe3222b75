package com.cyrirex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import org.junit.BeforeClass;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * Loads schema.sql into the local MariaDB, then the real applicationContext.xml, once per JVM.
 */
public abstract class ContextTestBase {

	protected static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static synchronized void startContext() throws Exception {
		if (context != null) {
			return;
		}
		Properties jdbc = new Properties();
		jdbc.load(new ClassPathResource("jdbc.properties").getInputStream());
		String server = System.getProperty("jdbc.server", jdbc.getProperty("jdbc.server"));
		Connection connection = DriverManager.getConnection(server, System.getProperty("jdbc.username",
				jdbc.getProperty("jdbc.username")), System.getProperty("jdbc.password", jdbc.getProperty("jdbc.password")));
		try {
			ResourceDatabasePopulator schema = new ResourceDatabasePopulator();
			schema.addScript(new ClassPathResource("sql/schema.sql"));
			schema.populate(connection);
		} finally {
			connection.close();
		}
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		context.registerShutdownHook();
	}

	@SuppressWarnings("unchecked")
	protected static <T> T bean(String name) {
		return (T) context.getBean(name);
	}
}
