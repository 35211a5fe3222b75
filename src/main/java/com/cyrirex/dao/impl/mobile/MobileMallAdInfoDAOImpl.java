/*
 * Deprecated placeholder with no fields or methods, and nothing here touches the database.
 */
package com.cyrirex.dao.impl.mobile;

@Deprecated
public class MobileMallAdInfoDAOImpl {

}
