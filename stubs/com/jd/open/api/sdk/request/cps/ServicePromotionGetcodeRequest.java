// Stand-in for the JD union SDK's request for a promotion (click URL) code; written from this project's callers.
package com.jd.open.api.sdk.request.cps;

import com.jd.open.api.sdk.JdRequest;
import com.jd.open.api.sdk.response.cps.ServicePromotionGetcodeResponse;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks for a click URL for a JD page (materialId) under a union id, a sub-union id (the outer
 * code), a channel and a site id.
 */
public class ServicePromotionGetcodeRequest implements JdRequest<ServicePromotionGetcodeResponse> {

	private Integer promotionType;

	private String materialId;

	private Long unionId;

	private String subUnionId;

	private String channel;

	private String webId;

	public Integer getPromotionType() {
		return promotionType;
	}

	public void setPromotionType(Integer promotionType) {
		this.promotionType = promotionType;
	}

	public String getMaterialId() {
		return materialId;
	}

	public void setMaterialId(String materialId) {
		this.materialId = materialId;
	}

	public Long getUnionId() {
		return unionId;
	}

	public void setUnionId(Long unionId) {
		this.unionId = unionId;
	}

	public String getSubUnionId() {
		return subUnionId;
	}

	public void setSubUnionId(String subUnionId) {
		this.subUnionId = subUnionId;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getWebId() {
		return webId;
	}

	public void setWebId(String webId) {
		this.webId = webId;
	}

	@Override
	public String getApiMethodName() {
		return "jd.service.promotion.getcode";
	}

	@Override
	public Class<ServicePromotionGetcodeResponse> getResponseClass() {
		return ServicePromotionGetcodeResponse.class;
	}

	/**
	 * The parameters that were set.
	 */
	@Override
	public Map<String, String> getTextParams() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (promotionType != null) {
			params.put("promotionType", promotionType.toString());
		}
		if (materialId != null) {
			params.put("materialId", materialId);
		}
		if (unionId != null) {
			params.put("unionId", unionId.toString());
		}
		if (subUnionId != null) {
			params.put("subUnionId", subUnionId);
		}
		if (channel != null) {
			params.put("channel", channel);
		}
		if (webId != null) {
			params.put("webId", webId);
		}
		return params;
	}
}
