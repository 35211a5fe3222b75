package com.cyrirex.db;

/**
 * Names one of the databases a DAO statement can run against: tf8 (the default), core, mobile,
 * log and misc. BaseDao picks the SqlMapClientTemplate registered under the route's name.
 */
public class DbRoute {

	/** The routes the code names as constants. */
	public static final class AllDbRoute {
		/**
		 * Only misc is held as a constant; other routes come from getRoute by name.
		 */
		public static final DbRoute DB_MISC = new DbRoute("misc");

		private AllDbRoute() {
		}
	}

	private final String name;

	private DbRoute(String name) {
		this.name = name;
	}

	public static DbRoute getRoute(String name) {
		// Returns a new object on each call and the class does not override equals, so compare
		// routes by getName, not by ==.
		return new DbRoute(name);
	}

	public String getName() {
		return name;
	}
}
