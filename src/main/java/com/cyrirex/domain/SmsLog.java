package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An SMS waiting to be sent; placeholders {1} to {3} of the content are filled from var1 to var3.
 */
public class SmsLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String content;
	private String var1;
	private String var2;
	private String var3;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getVar1() {
		return var1;
	}

	public void setVar1(String var1) {
		this.var1 = var1;
	}

	public String getVar2() {
		return var2;
	}

	public void setVar2(String var2) {
		this.var2 = var2;
	}

	public String getVar3() {
		return var3;
	}

	public void setVar3(String var3) {
		this.var3 = var3;
	}
}
