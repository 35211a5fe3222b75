/*
 * Serializable record of one king shop: its own id, the id of the floor it belongs to, the
 * seller's nick, a mobile page address and two pictures, pic and ipadPic, so each client type can
 * get its own image. Every field is a nullable object reference that its setter stores as given.
 */
package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * A king shop shown on a floor of the app (floor -1 holds the banner shops).
 */
public class Shop implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long floorid;
	private String sellerNick;
	private String mobilePage;
	private String pic;
	private String ipadPic;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getFloorid() {
		return floorid;
	}

	public void setFloorid(Long floorid) {
		this.floorid = floorid;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public String getMobilePage() {
		return mobilePage;
	}

	public void setMobilePage(String mobilePage) {
		this.mobilePage = mobilePage;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getIpadPic() {
		return ipadPic;
	}

	public void setIpadPic(String ipadPic) {
		this.ipadPic = ipadPic;
	}
}
