package com.cyrirex.domain.activity.db11;

import com.cyrirex.domain.activity.TemplateActPage;

/**
 * The template page of a Double-11 sub page, shared by the sub pages and made from the template
 * page stored for the sub-activity.
 */
public class Db11SubSharePage extends TemplateActPage {

	private static final long serialVersionUID = 1L;

	public Db11SubSharePage(TemplateActPage templateActPage) {
		// Only the id is taken from the stored template page. No other field is set here.
		setId(templateActPage.getId());
	}
}
