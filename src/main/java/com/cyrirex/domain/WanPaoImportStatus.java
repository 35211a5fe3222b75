package com.cyrirex.domain;

import java.io.Serializable;

/**
 * The status of the last WanPao goods import.
 */
public class WanPaoImportStatus implements Serializable {

	private static final long serialVersionUID = 1L;
}
