package com.cyrirex.utils.ipseeker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Looks up the location of an IPv4 address in the IP data file, which is read once into memory.
 * <p>
 * The data file is UTF-8 text with one address range per line, four tab-separated fields:
 * <pre>
 * beginIp	endIp	country	area
 * 1.0.1.0	1.0.3.255	中国	福建省
 * </pre>
 * Both ends of a range are included; area may be empty. Blank lines and lines starting with "#" are
 * skipped, and so are lines that do not parse (logged). Ranges must not overlap: an address is
 * looked up in the range with the highest begin address at or below it. The file is opened
 * as a file path first and, failing that, as a class path resource (an optional "classpath:"
 * prefix is removed); when neither exists every lookup gives the unknown answers.
 */
public class IpSeeker {

	private static final Log log = LogFactory.getLog(IpSeeker.class);

	/** Country given for an address outside every range. */
	public static final String UNKNOWN_COUNTRY = "未知国家";

	/** Area given for an address outside every range. */
	public static final String UNKNOWN_AREA = "未知地区";

	private static final String CLASSPATH_PREFIX = "classpath:";

	private final IPEntry[] entries;

	private final long[] begins;

	private final long[] ends;

	public IpSeeker(String ipFile) {
		List<IPEntry> list = load(ipFile);
		final IPEntry[] sorted = list.toArray(new IPEntry[list.size()]);
		Arrays.sort(sorted, new Comparator<IPEntry>() {
			public int compare(IPEntry e1, IPEntry e2) {
				long b1 = Utils.ipToLong(e1.beginIp);
				long b2 = Utils.ipToLong(e2.beginIp);
				return b1 < b2 ? -1 : (b1 == b2 ? 0 : 1);
			}
		});
		entries = sorted;
		begins = new long[sorted.length];
		ends = new long[sorted.length];
		for (int i = 0; i < sorted.length; i++) {
			begins[i] = Utils.ipToLong(sorted[i].beginIp);
			ends[i] = Utils.ipToLong(sorted[i].endIp);
		}
	}

	/**
	 * The country of the address, or UNKNOWN_COUNTRY.
	 */
	public String getCountry(String ip) {
		IPEntry entry = find(ip);
		return entry == null ? UNKNOWN_COUNTRY : entry.country;
	}

	/**
	 * Country and area of the address separated by a space ("中国 福建省"), only the country when
	 * the range has no area, or "未知国家 未知地区".
	 */
	public String getAddress(String ip) {
		IPEntry entry = find(ip);
		if (entry == null) {
			return UNKNOWN_COUNTRY + " " + UNKNOWN_AREA;
		}
		if (entry.area == null || entry.area.length() == 0) {
			return entry.country;
		}
		return entry.country + " " + entry.area;
	}

	/**
	 * The range holding the address: the last range that begins at or before it, if it also ends
	 * at or after it (binary search); null for an unknown or malformed address.
	 */
	private IPEntry find(String ip) {
		long value = Utils.ipToLong(ip);
		if (value < 0 || begins.length == 0) {
			return null;
		}
		int low = 0;
		int high = begins.length - 1;
		int found = -1;
		while (low <= high) {
			int mid = (low + high) >>> 1;
			if (begins[mid] <= value) {
				found = mid;
				low = mid + 1;
			} else {
				high = mid - 1;
			}
		}
		if (found >= 0 && ends[found] >= value) {
			return entries[found];
		}
		return null;
	}

	private static List<IPEntry> load(String ipFile) {
		List<IPEntry> list = new ArrayList<IPEntry>();
		InputStream in = open(ipFile);
		if (in == null) {
			log.error("IP data file not found: " + ipFile);
			return list;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			int lineNo = 0;
			while ((line = reader.readLine()) != null) {
				lineNo++;
				if (lineNo == 1 && line.length() > 0 && line.charAt(0) == '\uFEFF') {
					line = line.substring(1);
				}
				if (line.trim().length() == 0 || line.trim().startsWith("#")) {
					continue;
				}
				IPEntry entry = parse(line);
				if (entry == null) {
					log.warn("bad line " + lineNo + " in IP data file " + ipFile + ": " + line);
					continue;
				}
				list.add(entry);
			}
		} catch (IOException e) {
			log.error("cannot read IP data file " + ipFile, e);
		} finally {
			try {
				if (reader != null) {
					reader.close();
				} else {
					in.close();
				}
			} catch (IOException e) {
				log.warn("cannot close IP data file " + ipFile, e);
			}
		}
		return list;
	}

	/**
	 * The entry of one data line, or null when its addresses do not parse or are reversed.
	 */
	private static IPEntry parse(String line) {
		String[] fields = line.split("\t", -1);
		if (fields.length < 3) {
			return null;
		}
		long begin = Utils.ipToLong(fields[0]);
		long end = Utils.ipToLong(fields[1]);
		if (begin < 0 || end < 0 || end < begin) {
			return null;
		}
		IPEntry entry = new IPEntry();
		entry.beginIp = Utils.longToIp(begin);
		entry.endIp = Utils.longToIp(end);
		entry.country = fields[2].trim();
		entry.area = fields.length > 3 ? fields[3].trim() : "";
		return entry;
	}

	private static InputStream open(String ipFile) {
		if (ipFile == null || ipFile.trim().length() == 0) {
			return null;
		}
		String name = ipFile.trim();
		if (name.startsWith(CLASSPATH_PREFIX)) {
			name = name.substring(CLASSPATH_PREFIX.length());
		} else {
			File file = new File(name);
			if (file.isFile()) {
				try {
					return new FileInputStream(file);
				} catch (IOException e) {
					log.error("cannot open IP data file " + ipFile, e);
					return null;
				}
			}
		}
		String resource = name.startsWith("/") ? name.substring(1) : name;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = IpSeeker.class.getClassLoader();
		}
		return loader.getResourceAsStream(resource);
	}
}
