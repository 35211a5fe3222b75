/*
 * Checks that IpSeekerUtil turns addresses into the country and area from the IP data file,
 * including both ends of a private range.
 */
package com.cyrirex.utils.ipseeker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.cyrirex.ContextTestBase;

/**
 * An IP address to its location from the IP data file the context names.
 */
public class IpSeekerUtilTest extends ContextTestBase {

	@Test
	public void addressToLocationIncludingRangeEnds() {
		IpSeekerUtil ipSeekerUtil = bean("ipSeekerUtil");
		assertEquals("局域网 私有地址", ipSeekerUtil.getIpAddress("192.168.15.1"));
		assertEquals("局域网", ipSeekerUtil.getIpCountry("172.31.255.255"));
		assertEquals("局域网", ipSeekerUtil.getIpCountry("172.16.0.0"));
		assertEquals(IpSeeker.UNKNOWN_COUNTRY, ipSeekerUtil.getIpCountry("172.32.0.0"));
		assertEquals(IpSeeker.UNKNOWN_COUNTRY + " " + IpSeeker.UNKNOWN_AREA, ipSeekerUtil.getIpAddress("8.8.8.8"));
		assertEquals(IpSeeker.UNKNOWN_COUNTRY, ipSeekerUtil.getIpCountry("192.168.1"));
	}
}
