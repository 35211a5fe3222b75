/*
 * Declares reading and updating the index resources of a seller nick's home page. Resources are
 * split into banner and normal sets per product id and retina flag. It also declares publishing a
 * model, deleting a banner by id and checking a file against a zone.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.IndexResource;

import java.io.File;
import java.util.List;

/** Shop home page editor of one page model. */
public interface ShopHomePageManager {

	List<IndexResource> getIndexResource(String nick, String version);
	void updateIndexResource(IndexResource indexResource);
	List<IndexResource> getBanIndexResource(String nick, String productId, String retina);
	List<IndexResource> getNormalIndexResource(String nick, String productId, String retina);
	String publishResource(String nick, String modelName) throws Exception;
	void deleteBannerById(String id);
	boolean isQualified(File tempFile, String zone) throws Exception;

}
