package com.cyrirex.common;

/**
 * Alipay page spider injected into the user manager; no operation of it is used by this program.
 */
public class AlipaySpider {
}
