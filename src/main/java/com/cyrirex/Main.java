package com.cyrirex;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the program: loads applicationContext.xml and keeps its background tasks running until
 * the process is stopped.
 */
public class Main {

	public static void main(String[] args) throws InterruptedException {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
		context.registerShutdownHook();
		Thread.currentThread().join();
	}
}
