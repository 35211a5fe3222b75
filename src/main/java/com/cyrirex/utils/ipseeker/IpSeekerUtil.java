/*
 * Looks up the address and country text for an IP string through an IpSeeker, which is built from
 * the configured file on first use.
 */
package com.cyrirex.utils.ipseeker;

public class IpSeekerUtil {

  private String ipConfigFile;

  private IpSeeker seeker = null;

  public void setIpConfigFile(String ipConfigFile) {
    this.ipConfigFile = ipConfigFile;
  }

  public String getIpAddress(String sIP) {
    // Because the seeker is built on the first lookup, setIpConfigFile must come before any
    // lookup; later changes to the file name are ignored.
    if (null == seeker) {
      seeker = new IpSeeker(ipConfigFile);
    }
    return seeker.getAddress(sIP);
  }

  public String getIpCountry(String sIP) {
    if (null == seeker) {
      seeker = new IpSeeker(ipConfigFile);
    }
    return seeker.getCountry(sIP);
  }
}
