/*
 * Scrapes two kinds of remote pages over plain HTTP GET and works on them with htmlparser node
 * filters and tree edits. The first path scans a paged buyer-list endpoint, up to 100 pages, for
 * the row that links to a given trade snapshot and returns that row's buyer text. The second path
 * fetches a group-buy listing and keeps only its item area. It adds a rebate amount to each item,
 * computed from rates read through the injected item manager. It then rewires item links by login
 * state and wraps the page in this site's own header, scripts, styles and footer. Both paths
 * decode responses as GBK and share the static child-lookup helpers below.
 */
package com.cyrirex.common;

import com.cyrirex.item.domain.Item;
import com.cyrirex.item.manager.ICItemManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.htmlparser.NodeFilter;
import org.htmlparser.Parser;
import org.htmlparser.PrototypicalNodeFactory;
import org.htmlparser.Tag;
import org.htmlparser.filters.AndFilter;
import org.htmlparser.filters.HasAttributeFilter;
import org.htmlparser.filters.HasChildFilter;
import org.htmlparser.filters.TagNameFilter;
import org.htmlparser.nodes.TagNode;
import org.htmlparser.nodes.TextNode;
import org.htmlparser.tags.BodyTag;
import org.htmlparser.tags.Div;
import org.htmlparser.tags.LinkTag;
import org.htmlparser.tags.ScriptTag;
import org.htmlparser.tags.Span;
import org.htmlparser.util.NodeList;

/**
 * 获得淘宝客的nik
 */
public class TaobaoSpider {
	
	/**
	 * Injected through the setter and read only by getJuFanli for per-item rates, so it must be
	 * set before that method runs; getNickByTradeId does not touch it.
	 */
	private ICItemManager iCItemManager;
	
	/**
	 * Walks bidPage 1 to 100 in order and returns the first non-null nick. If no page matches it
	 * returns null. An exception from any page request propagates and ends the scan early.
	 */
	public String getNickByTradeId( long trade_id, long item_id,long seller_id) throws Exception {
		// 逐页查找成交记录，最多100页
		for(int i=1;i<=100;i++){
			// Each call opens its own HttpClient, so no connection state carries between pages.
			String ret = getNickByTradeId(trade_id, item_id, seller_id, i);
			// The 237 ms pause runs before the result check, so even the page that matches waits
			// once before returning.
			Thread.sleep(237);
			if(ret!=null)
				return ret;
		}
		return null;
	}	
	
	
	/**
	 * The page size is fixed at 15 in the URL, so bidpage N covers about rows 15(N-1)+1 to 15N of
	 * the buyer list. The URL is echoed to stdout for tracing.
	 */
	public String getNickByTradeId( long trade_id, long item_id,long seller_id,long bidpage) throws Exception {
		String url = String.format("http://tbskip.taobao.com/json/show_buyer_list.htm?is_offline=&page_size=15&is_start=false&item_type=b&ends=1&starts=1&item_id=%d&closed=false&seller_num_id=%d&bidPage=%d", item_id,seller_id,bidpage);
		System.out.println(url);
		HttpClient httpClient = new HttpClient();
		GetMethod getMethod = new GetMethod(url);		
		
		// 设置getmethod,get方法
		getMethod.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,new DefaultHttpMethodRetryHandler());// 请求失败后重试
		// 执行getMethod，调用http接口。。
		int statusCode = httpClient.executeMethod(getMethod);
		// A non-200 status is only logged; the body is still read and searched, so an error page
		// simply fails the trade-id check below.
		if (statusCode != HttpStatus.SC_OK) {
			System.err.println("Method failed: " + getMethod.getStatusLine());
		}
		// 读取内容
		byte[] responseBody = getMethod.getResponseBody();
		// 处理出现乱码
		Parser parser = new Parser();
		// The bytes are decoded as GBK before any text search, so the trade-id check and the
		// parser both see the decoded characters.
		String res_str = new String(responseBody, "GBK");
		System.out.println(res_str);
		// A plain substring check avoids building a DOM for pages that can't match. For trade_id
		// 88499490254927 it looks for "trade_id=88499490254927", and a miss returns null so the
		// caller moves to the next page.
		if(res_str.indexOf(String.format("trade_id=%d", trade_id))<0){
			return null;
		}
		parser.setInputHTML(res_str);
		NodeFilter filter1=new TagNameFilter("a");
		// HasAttributeFilter with a value compares the whole href, so only an anchor whose link is
		// exactly the snapshot URL for this trade_id matches.
		NodeFilter filter2=new HasAttributeFilter("href","http://trade.taobao.com/trade/detail/trade_snap.htm?trade_id="+trade_id);
		NodeFilter filter3=new AndFilter(filter1,filter2);
		// The true flag makes HasChildFilter search at any depth, so this selects the table row
		// that holds the snapshot link anywhere inside it.
		NodeFilter filter4=new AndFilter(new TagNameFilter("tr"),new HasChildFilter(filter3,true));
		// The prototypical factory makes the parser build typed tag nodes instead of generic ones
		// before extraction starts.
		PrototypicalNodeFactory factory =   new PrototypicalNodeFactory();
        parser.setNodeFactory(factory);
		NodeList nList = parser.extractAllNodesThatMatch(filter4);
		if(nList!=null){		
			// Exactly one matching row is required. Zero or several matches fall through and
			// return null.
			if(nList.size()==1){		
				try{
					// Takes the row's second child node, where text nodes count as children,
					// renders it, strips every tag with the regex and trims. If the row has fewer
					// children or no child list, the exception is swallowed and null is returned.
					return nList.elementAt(0).getChildren().elementAt(1).toHtml().replaceAll("<[^>]+>","").trim();
				}catch(Exception ex){}
			}
		}		
		return null;
	}



	public void setiCItemManager(ICItemManager iCItemManager) {
		this.iCItemManager = iCItemManager;
	}
	
	/**
	 * A null cat or page becomes an empty query value; otherwise each is URL-encoded as GBK to
	 * match the remote page's charset. When login is true, item links load into the hidden iframe;
	 * when false, they only show a login alert.
	 */
	public String getJuFanli(String page,String cat,boolean login) throws Exception {
		String url = String.format("http://ju.taobao.com/tg/today_items.htm?frontCatId=%s&page=%s",(cat==null?"":URLEncoder.encode(cat, "GBK")),(page==null?"":URLEncoder.encode(page, "GBK")));
		HttpClient httpClient = new HttpClient();
		GetMethod getMethod = new GetMethod(url);
		// 设置getmethod,get方法
		getMethod.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,new DefaultHttpMethodRetryHandler());// 请求失败后重试
		// 执行getMethod，调用http接口。。
		int statusCode = httpClient.executeMethod(getMethod);
		// As above, a failed status is only logged and the body is still parsed.
		if (statusCode != HttpStatus.SC_OK) {
			System.err.println("Method failed: " + getMethod.getStatusLine());
		}
		// 读取内容,处理
		byte[] responseBody = getMethod.getResponseBody();		
		Parser parser = new Parser();
		String res_str = new String(responseBody, "GBK");
		parser.setInputHTML(res_str);
		NodeFilter filter1=new TagNameFilter("html");
		PrototypicalNodeFactory factory =   new PrototypicalNodeFactory();
        parser.setNodeFactory(factory);
		// Only the first html element is kept as root. Every later edit changes this tree in
		// place, and the final output is rendered from it.
		NodeList nList = parser.extractAllNodesThatMatch(filter1);
		// The cast assumes the response has an html element; everything outside that element is
		// dropped from the output.
		Tag root=(Tag)nList.elementAt(0);
		
		//add js to header
		Tag head = getChild(root, "head");
		ScriptTag js1 = new ScriptTag();
		js1.setAttribute("src", "http://www.site.example/js/jquery-1.5.2.min.js");
		Tag endtag = ScriptTag.class.newInstance();
		endtag.setTagName("/" + js1.getTagName());
		js1.setEndTag(endtag);		
		ScriptTag js2 = new ScriptTag();
		js2.setAttribute("src", "http://www.site.example/js/thickbox-compressed.js?v=1");
		endtag = ScriptTag.class.newInstance();
		endtag.setTagName("/" + js2.getTagName());
		js2.setEndTag(endtag);		
		head.getChildren().add(js1);
		head.getChildren().add(js2);
		
		// The body is cast to BodyTag, which relies on the prototypical factory having built it as
		// that type.
		BodyTag body = (BodyTag)getChild(root, "body");
		// A zero-size frame named ifr1 is what the login-mode onclick handlers target, so item
		// pages load inside it while the listing stays on screen.
		Tag iframe = new TagNode();
		iframe.setTagName("iframe");
		iframe.setAttribute("style", "width:0px;height:0px");
		iframe.setAttribute("id", "ifr1");
		iframe.setAttribute("name", "ifr1");
		endtag = new TagNode();
		endtag.setTagName("/iframe");
		iframe.setEndTag(endtag);
		// A plain TagNode renders only its own start tag, so the end tag is also added as a
		// separate body child to emit the closing iframe tag.
		body.getChildren().add(iframe);
		body.getChildren().add(endtag);
		// Top-level body divs other than id="page" are hidden with inline style. Inside page, only
		// the div with id="content" stays visible. Within content, the first div child holds the
		// groups, and only those of class more-group are rewritten.
		List<Tag> divs = getChildren(body, "div");
		for(Tag t : divs){
			Div div = (Div)t;
			if(div.getAttribute("id")!=null && div.getAttribute("id").equals("page")){
				List<Tag> divs2 = getChildren(div, "div");
				for(Tag t2 : divs2){
					Div div2 = (Div)t2;
					if (div2.getAttribute("id")!=null && div2.getAttribute("id").equals("content")){
						Div jumore =  (Div)getChild(div2, "div");
						List<Tag> groups = getChildren(jumore, "div");
						for (Tag t3 : groups) {
							Div group = (Div)t3;
							if(group.getAttribute("class")!=null && group.getAttribute("class").equalsIgnoreCase("more-group")){
								List<Tag> lis = getChildren(getChild(group, "ul"), "li");
								for(Tag t4: lis){
									// Per list item, the link is the first anchor under the item's
									// first div. The item id is the text between the first '=' and
									// the first '&' of its href, so "x.htm?item_id=123&a=1" gives
									// "123".
									LinkTag link = (LinkTag)getChild(getChild(t4, "div"), "a");
									String href = link.getAttribute("href");
									String iid = href.substring(href.indexOf('=')+1, href.indexOf('&'));
									// In logged-in mode the href and target stay, and onclick also
									// points the hidden frame at /item/<id>. Logged out, the alert
									// replaces navigation by removing href and target.
									if(login){
										String onclick = "javascript:ifr1.location='/item/"+URLEncoder.encode(iid, "UTF-8")+"';";
										link.setAttribute("onclick", onclick);
									}else{
										String onclick = "javascript:alert(\"使用聚划算返利，请先登录示例网\")";
										link.setAttribute("onclick", onclick);
										link.removeAttribute("href");
										link.removeAttribute("target");
									}
									
									// iid2 starts empty and is set only from a div of class pic.
									// It is later parsed as the Long key for the item lookup.
									List<Tag> buys = getChildren(getChild(t4, "div"), "div");
									String iid2="";
									for (Tag t5 : buys) {
										Div buy = (Div)t5;
										if(buy.getAttribute("class")!=null && buy.getAttribute("class").equalsIgnoreCase("pic")){
											LinkTag link2 = (LinkTag)getChild(buy, "a");
											String href2 = link2.getAttribute("href");
											iid2 = href2.substring(href2.indexOf('=')+1, href2.indexOf('&'));
											if(login){
												String onclick = "javascript:ifr1.location='/item/"+URLEncoder.encode(iid2, "UTF-8")+"'";
												link2.setAttribute("onclick", onclick);
											}else{
												String onclick = "javascript:alert(\"使用聚划算返利，请先登录示例网\")";
												link2.setAttribute("onclick", onclick);
												link2.removeAttribute("href");
												// Unlike the first link, this one gets a void href
												// instead of none, so the anchor still renders as
												// clickable.
												link2.setAttribute("href", "javascript:void(0);");
												link2.removeAttribute("target");
											}
										}
									}
									float price = 0;
									
									// The price is read from the fourth child node of the first
									// span under the item's first div and first anchor. Text nodes
									// are counted, so whitespace in the markup shifts this index.
									Tag priceTag = getChild(getChild(getChild(t4, "div"), "a"), "span");
									price = Float.parseFloat(priceTag.getChildren().elementAt(3).getText());
									
									// The rate lookup is keyed by the id from the pic link, not by
									// iid from the first link. The second argument is passed as
									// false to the cache query.
									Item it = iCItemManager.queryItemByIdFromCache(Long.valueOf(iid2),false);	
									// Rebate is the product of the two rates and the price. For
									// example, 0.5 × 0.1 × 100.0 gives 5.0, shown below as "5.00"
									// by %.2f.
									float fanli  = it.getFanliRate() * it.getTkRate() * price;
									
									for (Tag t5 : buys) {
										Div buy = (Div)t5;
										// The class must equal "buy-state clearfix" as a whole
										// string, ignoring case, so a reordered class list does
										// not match.
										if(buy.getAttribute("class")!=null && buy.getAttribute("class").equalsIgnoreCase("buy-state clearfix")){
											List<Tag> spans = getChildren(buy, "span");
											boolean find = false;
											for (Tag t6 : spans) {
												if(t6.getAttribute("class")!=null && t6.getAttribute("class").equalsIgnoreCase("buy-ed")){
													// Any existing buy-ed span is emptied and refilled
													// with the label and a strong-wrapped amount.
													// Opening and closing strong tags are separate plain
													// nodes because a TagNode renders only its start
													// tag.
													while(t6.getChildren().size()>0)
														t6.getChildren().remove(0);
													t6.getChildren().add(new TextNode("返利:"));												
													TagNode strong = new TagNode();
													strong.setTagName("strong");
													t6.getChildren().add(strong);													
													t6.getChildren().add(new TextNode(String.format("%.2f",fanli)));
													strong = new TagNode();
													strong.setTagName("/strong");
													t6.getChildren().add(strong);	
													find = true;
												}
											}
											// With no buy-ed span present, a new one is built and
											// appended. Span is composite, so its own end tag
											// renders, while strong still needs explicit open and
											// close nodes.
											if(!find){
												Span span = new Span();
												span.setAttribute("class", "buy-ed");
												span.setChildren(new NodeList());
												span.getChildren().add(new TextNode("返利:"));												
												TagNode strong = new TagNode();
												strong.setTagName("strong");
												span.getChildren().add(strong);													
												span.getChildren().add(new TextNode(String.format("%.2f",fanli)));
												strong = new TagNode();
												strong.setTagName("/strong");
												span.getChildren().add(strong);	
												TagNode endSpan = new TagNode();
												endSpan.setTagName("/span");
												span.setEndTag(endSpan);
												buy.getChildren().add(span);
											}
										}			
									}
									// The title anchor sits under the first div and then h3. iid2
									// is reparsed from its href and feeds only this link's
									// onclick.
									Tag item = getChild(getChild(getChild(t4, "div"), "h3"), "a");
									LinkTag link2 = (LinkTag)item;
									String href2 = link2.getAttribute("href");
									iid2 = href2.substring(href2.indexOf('=')+1, href2.indexOf('&'));
									if(login){
										String onclick = "javascript:ifr1.location='/item/"+URLEncoder.encode(iid2, "UTF-8")+"'";
										link2.setAttribute("onclick", onclick);
									}else{
										String onclick = "javascript:alert(\"使用聚划算返利，请先登录示例网\")";
										link2.setAttribute("onclick", onclick);
										link2.removeAttribute("href");
										link2.setAttribute("href", "javascript:void(0);");
										link2.removeAttribute("target");
									}									
								}
							}
						}
					}else{
						// Sibling divs of content inside page are hidden rather than removed, so
						// they stay in the markup.
						div2.setAttribute("style", "display:none");
					}
				}
			}else{
				// Any top-level body div without id="page" is hidden the same way.
				div.setAttribute("style", "display:none");
			}
		}
		
		// The script is appended after body under root and runs in the browser over every link.
		// Links whose href contains "today_items.htm" are rewritten to "/ju" plus everything after
		// that 15-character name, so ".../tg/today_items.htm?page=2" becomes "/ju?page=2".
		ScriptTag script = new ScriptTag();
		String js="for(var i=0;i<document.links.length;i++){" +
				"if(document.links[i].href.indexOf(\"today_items.htm\") > 0){" +
				"\tvar a=\"/ju\" + document.links[i].href.substring(document.links[i].href.indexOf(\"today_items.htm\")+15);" +
				"\tdocument.links[i].href=a;" +
				"}};";
		script.setScriptCode(js);
		// The closing tag for this script is built the same way as for the head scripts.
		endtag = (Tag)ScriptTag.class.newInstance();
		endtag.setTagName("/" + script.getTagName());
		script.setEndTag(endtag);
		root.getChildren().add(script);
		
		// Everything after this point is string surgery on the rendered HTML rather than on the
		// tree.
		String finalhtml = root.toHtml();	
		// The header, nav, search form and inline script are inserted only if the body start tag
		// renders exactly as `<body class="">`; otherwise this step changes nothing. Because
		// replaceFirst treats '$' and '\' in the replacement specially, inserted markup must avoid
		// them.
		finalhtml = finalhtml.replaceFirst("<body class=\"\">", "<body class=\"\"><DIV class=w950>\n<DIV id=site-nav>\n<P class=login-info>您好，欢迎来到示例网！ <SPAN>淘宝用户</SPAN><SPAN>请 <A \nhref=\"/login\">点此使用淘宝帐号安全登录</A></SPAN> </P>\n<UL class=quick-menu>\n  <LI class=home><A href=\"/myfanli\"><IMG src=\"淘宝聚划算-品质团购每一天_files/cash.png\">我的返利</A></LI>\n  <LI><SPAN><A \n  href=\"http://www.taobao.com/webww/ww.php?ver=3&amp;touid=%E7%A4%BA%E4%BE%8B%E7%BD%91&amp;siteid=cntaobao&amp;status=1&amp;charset=utf-8\" \n  target=_blank><IMG \n  src=\"淘宝聚划算-品质团购每一天_files/wangwang.png\">淘宝旺旺</A></SPAN></LI>\n  <LI class=favorite><SPAN><A href=\"http://t.sina.com.cn/examplesite\" rel=nofollow \n  target=_blank><IMG \n  src=\"淘宝聚划算-品质团购每一天_files/sina.png\">新浪微博</A></SPAN></LI>\n  <LI><A><IMG \n  src=\"淘宝聚划算-品质团购每一天_files/phone.png\">热线：0000-00000000</A></LI></UL></DIV></DIV>\n<DIV id=header class=w950>\n<DIV class=area>\n<H1><A href=\"/\"></A></H1>\n<DIV class=tfsearch>\n<DIV class=\" clearfix\">\n<FORM id=J_searchForm method=get action=/s------.dhtml><INPUT value=default \ntype=hidden name=sort> <INPUT type=hidden name=pageNo> \n<DIV class=tfsearch-fields><INPUT id=search_input class=input value=输入你想要搜索的商品或品牌 \ntype=text name=q data-flag=\"0\"> </DIV>\n<BUTTON class=tfsearch-submit type=submit></BUTTON> \n\n<DIV class=tfsearch-action>\n<TABLE>\n  <TBODY>\n  <TR>\n    <TD height=17><A href=\"/faq.jsp#q1\" \n      target=_blank>为什么示例网是安全的？</A></TD></TR>\n  <TR>\n    <TD height=15><A href=\"/faq.jsp#q2\" \n      target=_blank>如何才能获取返利？</A>\n    </TD>\n  </TR>\n  </TBODY>\n</TABLE>\n</DIV>\n</FORM>\n</DIV>\n</DIV>\n</DIV>\n</DIV>\n<div id=\"middle1\">\n<ul>\n<li class=\"one\"><a href=\"/\">今日秒杀</a></li>\n<li class=\"one\"><a href=\"/showEotic\">返利达人</a></li>\n<li class=\"one\"><a href=\"/myfanli\">我的返利</a></li>\n<li class=\"one\" id=\"middle1_a\"><a href=\"/ju\">聚划算返利</a></li>\n</ul>\n</div>\n<script type=\"text/javascript\" language=\"javascript\">\n" +
				"function highOnclick(elemId,classCur) {  \n" +
				"\tif (!document.getElementsByTagName) return false;  \n" +
				"\tif (!document.getElementById) return false;  \n" +
				"\tif (!document.getElementById(elemId)) return false;  \n" +
				"\tvar elemId = document.getElementById(elemId);  \n" +
				"\tvar links = elemId.getElementsByTagName(\"a\");  \n" +
				"\tfor (i = 0; i < links.length; i++) {  \n" +
				"\t    links[i].onclick = function() {  \n" +
				"\t\t\tfor (n = 0; n < links.length; n++) {  \n" +
				"\t\t\t\tlinks[n].className = \"\";  \n" +
				"\t\t\t\tthis.className = classCur;  \n" +
				"\t\t\t\tthis.blur();  \n" +
				"\t\t\t}  \n" +
				"\t\t}  \n" +
				"\t}  \n" +
				"} \n" +
				"window.onload=function highThis(){\n" +
				"\tvar elemId = document.getElementById(\"middle1\");\n" +
				"\tvar links = elemId.getElementsByTagName(\"a\");  \n" +
				"\tfor (i = 0; i < links.length; i++) { \n" +
				"\t\tif(i==0){\n" +
				"\t\t\tlinks[i].className = \"middle1Css\";   \n" +
				"\t\t\tthis.blur();  \n" +
				"\t\t}\n" +
				"\t}\n" +
				"\thighOnclick(\"middle1\",\"middle1Css\");\n" +
				"}\n" +
				"\tvar search_input = document.getElementById(\"search_input\");\n" +
				"\tsearch_input.onfocus = function(){\n" +
				"\t\tif(this.value==\"输入你想要搜索的商品或品牌\"){\n" +
				"\t\t\tthis.value = \"\";\n" +
				"\t\t\tthis.style.color = \"#000\";\n" +
				"\t\t}\n" +
				"\t}\n" +
				"\tsearch_input.onblur = function(){\n" +
				"\t\tif(this.value==\"\"){\n" +
				"\t\t\tthis.value=\"输入你想要搜索的商品或品牌\"\t;\n" +
				"\t\t\tthis.style.color = \"#999\";\n" +
				"\t\t}\n" +
				"\t}\n" +
				"</script>");
		// Runs after the header insertion, which has no page id, so it strips the attribute from
		// the kept wrapper div.
		finalhtml = finalhtml.replaceFirst("id=\"page\"", "");
		// The footer goes just before the first closing body tag.
		finalhtml = finalhtml.replaceFirst("</body>", "<div id=\"footer2\">\n" +
				"\t<p><img src=\"http://img02.taobaocdn.com/tps/i2/T1iQhUXnxpXXXXXXXX-171-48.png\" width=\"137\" height=\"31\" longdesc=\"http://www.taobao.com\" /><a href=\"#\" target=\"_blank\">关于示例网</a> | <a href=\"#\" target=\"_blank\">商务合作</a> | <a href=\"#\" target=\"_blank\">诚征英才</a> | <a href=\"#\" target=\"_blank\">联系我们</a> | <a href=\"#\" target=\"_blank\">客服中心</a><img src=\"http://baizhuang.com/static/img/common/f_zfb.png\" width=\"137\" height=\"31\" longdesc=\"http://www.zhifubao.com\" /></p>\n" +
				"\t<p>Copyright @2010-2011 Site.example 浙ICP备00000000号-1</p>\n" +
				"</div></body>");
		// The style block is inserted only where the page contains this exact comment marker. A
		// page without the marker gets none of these styles.
		finalhtml = finalhtml.replaceFirst("<!-- end vmc css 3.1-->", "\n"+
				"<style>\n"+
				"img{ border:none;}\n"+
				".w950{ width:950px; margin:0 auto; }\n"+
				".area{}\n"+
				".left_part{ float:left;}\n"+
				".right_part{ float:right;}\n"+
				".area{ clear:both; overflow:hidden;}\n"+
				".item_price em,.item_num span em,.hr{background:url(http://www.site.example/images/tf8background.png) -9999px -9999px no-repeat;}\n"+
				"\n"+
				"\n"+
				"#header{ padding-top:30px;}\n"+
				"#header h1{ float:left; background:url(http://www.site.example/images/logo4.png) 0 0 no-repeat; width:200px; height:80px; text-indent:-999px; overflow:hidden;}\n"+
				"#header h1 a {float: left;background: url(http://www.site.example/images/logo4.png) 0 0 no-repeat;width: 250px;height: 80px;text-indent: -999px;overflow: hidden;}\n"+
				"\n"+
				"/* Begin of top bar */\n"+
				"body, #site-nav .quick-menu li,#site-nav .search .menu-hd s,#site-nav .quick-menu .cart s,#site-nav .search .menu-bd button{background:transparent url(http://img02.taobaocdn.com/tps/i2/T1CCRNXmRFXXXXXXXX.png) no-repeat 999em 0;}\n"+
				"body{background-repeat:repeat-x;background-position:0 -44px;}\n"+
				"#site-nav ul{list-style:none;}\n"+
				"#site-nav .search .menu-bd button{width:66px;height:24px;border:0;color:#fff;background-position:0 -20px;cursor:pointer;float:left;}\n"+
				"#site-nav{position:relative;height:22px;line-height:22px;margin:0 auto;padding:2px 0;z-index:10000;color:#000;}\n"+
				"#site-nav a{color:#330033;text-decoration:none;}\n"+
				"#site-nav a:hover{color:#f50;}\n"+
				"#site-nav .login-info{float:left;}\n"+
				"#site-nav .login-info a{margin-right:8px;}\n"+
				"#site-nav .login-info a.user-nick{margin-right:0;}\n"+
				"#site-nav .quick-menu{position:absolute;right:0;top:1px;}\n"+
				"#site-nav .quick-menu li{float:left;margin-left:-1px;padding:1px 10px 0 10px;background-position:right 6px;}\n"+
				"#site-nav .quick-menu li img{float:left;margin-left:-1px;padding:1px 1px 1px 1px;height:18px;}\n"+
				"#site-nav .quick-menu li.last{background:none;}\n"+
				"#site-nav .quick-menu li.menu-item{position:relative;padding:0;}\n"+
				"\n"+
				".tfsearch-fields label{-201px -136px no-repeat transparent;height:16px;left:12px;top:12px;}\n"+
				".tfsearch {\n"+
				"POSITION: relative;\n"+
				"PADDING-BOTTOM: 26px;\n"+
				"PADDING-LEFT: 0px;\n"+
				"WIDTH: 700px;\n"+
				"PADDING-RIGHT: 0px;\n"+
				"PADDING-TOP: 16px;\n"+
				"float:right;\n"+
				"}\n"+
				".tfsearch-tab{height:23px;float:left;}\n"+
				".tfsearch ul{list-style:none;}\n"+
				".tfsearch-fields{font-family:serif;width:395px;height:40px;float:left;position:relative;background-color:#de4727;}\n"+
				".tfsearch-fields input{border:0 none; _border:1px solid #fff; margin-left:2px;margin-top:2px;font-size:16px;width:385px; height:18px; line-height:100%; padding:9px 0px 9px 5px; color:#999;}\n"+
				".tfsearch-fields label{padding-left:20px;position:absolute;display:block;height:14px;left:12px;top:12px;z-index:5;}\n"+
				".focus label{display:inline;}\n"+
				".tfsearch-action{float:left;width:145px;height:34px;padding-left:10px;}\n"+
				".tfsearch-action a{color:#666;text-decoration:none;}\n"+
				".tfsearch-action a:hover{color:#f60;}\n"+
				".tfsearch-submit{background:url(http://www.site.example/images/chaxunfanlicchaxunfanli.jpg) no-repeat 0 0;text-indent:-999px;position:relative;width:133px;height:40px;line-height:34px;font-size:18px;background-color:#de4727;color:#fff;border:0 none #D25102;float:left;cursor:pointer;}\n"+
				".tfsearch-hot{height:28px;line-height:28px;padding-left:8px;/*border-bottom:1px solid #E5E5E5*/;position:relative;width:210px;height:60px;}\n"+
				".tfsearch-hot a{margin-right:6px;color:#666;text-decoration:none;font-size:14px;}\n"+
				".tfsearch-hot a:hover{color:#f60;}\n"+
				".tfsearch-hot .more{color:#666;}\n"+
				".tfsearch-hot img{height:16px;}\n"+
				"\n"+
				"/* End of Search */\n"+
				"\n"+
				"\n"+
				"#top_words{ padding-top:20px; border:0px solid #cfb1ab;}\n"+
				"\n"+
				"\t\n"+
				"#middle1 {\n"+
				"text-align: center;\n"+
				"width: 952px;\n"+
				"height: 46px;\n"+
				"margin: 0 auto;\n"+
				"margin-top: 10px;\n"+
				"background-image: url(http://www.site.example/images/kljdsjlk.png);\n"+
				"background-repeat: no-repeat;\n"+
				"}\n"+
				".middle1css {\n"+
				"background: url(65.png) no-repeat;\n"+
				"margin-left: 20px;\n"+
				"color: #009;\n"+
				"}\n"+
				"#middle1 ul li a {\n"+
				"display: block;\n"+
				"line-height: 45px;\n"+
				"margin-top: 5px;\n"+
				"font-size: 16px;\n"+
				"outline: none;\n"+
				"color: #D0E6E5;\n"+
				"line-height: 35px;\n"+
				"text-decoration: none;\n"+
				"}\n"+
				"\n"+
				"#middle1 ul li a:link{ text-decoration:none; background-repeat:no-repeat; }\n"+
				"#middle1 ul li a:visited{text-decoration:none;}\n"+
				"#middle1 ul li a:hover{ background:url(http://www.site.example/images/65.png) no-repeat; color:#dd362e; margin-top:5px; margin-left:20px;line-height:30px;}\t\n"+
				"#middle1 ul li a:active{text-decoration:none;background-repeat:no-repeat;}\n"+
				"\n"+
				"#middle1_a a:link{ text-decoration:none; background:url(http://www.site.example/images/65.png) no-repeat; color:#dd362e; margin-top:5px; margin-left:20px;line-height:30px;}\n"+
				"#middle1_a a:visited{color:#dd362e; text-decoration:none; background:url(http://www.site.example/images/65.png) no-repeat; margin-top:5px; margin-left:20px; line-height:30px;}\n"+
				"#middle1_a a:hover{text-decoration:none; background:url(http://www.site.example/images/65.png) no-repeat; line-height:30px; margin-top:5px;}\n"+
				"#middle1_a a:active{text-decoration:none;}\n"+
				".one {\n"+
				"width: 140px;\n"+
				"float: left;\n"+
				"text-align: center;\n"+
				"}\n"+
				"#footer2 {\n"+
				"margin: 28px auto auto auto;\n"+
				"clear: both;\n"+
				"width: auto;\n"+
				"background: white;\n"+
				"padding: 28px 0;\n"+
				"border-top: 1px solid #E8E8E8;\n"+
				"text-align: center;\n"+
				"}\n"+
				"</style>");
		// A doctype is prepended because the html element was extracted on its own and any doctype
		// before it was lost.
		return "<!DOCTYPE html>\n"+finalhtml;
	}
	
	/**
	 * Returns the first direct child whose name matches, ignoring case, because the parser reports
	 * names in upper case. Text and other non-tag children fail the cast and are skipped. A null
	 * parent or a missing child list ends in null through the outer catch.
	 */
	private static Tag getChild(Tag parent,String tagname){
		try{
			NodeList nList = parent.getChildren();
			for(int i =0;i<nList.size();i++){
				try{
					Tag tag = (Tag)nList.elementAt(i);
					if(tag.getTagName().equalsIgnoreCase(tagname))
						return tag;
				}catch(Exception ex){}
			}
		}catch(Exception ex){}
		return null;
	}
	/**
	 * Collects all direct children with the given tag name, in document order. There is no outer
	 * catch, so the parent must be non-null and have a child list.
	 */
	private static List<Tag> getChildren(Tag parent,String tagname){
		List<Tag> list = new ArrayList<Tag>();
		NodeList nList = parent.getChildren();
		for(int i =0;i<nList.size();i++){
			try{
				Tag tag = (Tag)nList.elementAt(i);
				if(tag.getTagName().equalsIgnoreCase(tagname))
					list.add(tag);
			}catch(Exception ex){}
		}
		return list;
	}
		
	
	/**
	 * Runs one lookup with fixed trade, item and seller ids and prints the nick, or null if none
	 * of the 100 pages held the trade.
	 */
	public static void main(String [] args) throws Exception{
		String buyer = new TaobaoSpider().getNickByTradeId(88499490254927L,7459328453L,504550395L);
		System.out.println(buyer);
	}

	/**
	 * A tag node for frame elements that reports IFRAME as its id. It resolves its SRC attribute
	 * to an absolute URL through the owning page when one is set, returns an empty string when SRC
	 * is absent, and returns the raw value when there is no page.
	 */
	class IFrameTag extends TagNode
    {
		private static final long serialVersionUID = -1718992446168921378L;
		private final String[] mIds = new String[]{"IFRAME"};
        public String[] getIds()
        {
            return mIds;
        }
        public String getFrameLocation()
        {
            String ret;
            ret = super.getAttribute("SRC");
            if(ret == null)
                ret = "";
            else if(super.getPage() != null)
                ret = super.getPage().getAbsoluteURL(ret);
            return ret;
        }

        public void setFrameLocation(String url)
        {
            super.setAttribute("SRC", url);
        }

        public String getFrameName()
        {
            return "iframe";
        }

        @Override
        public String toString()
        {
            return "IFRAME TAG : IFrame " + getFrameName() +
                    " at " + getFrameLocation() + "; begins at : " +
                    super.getStartPosition() + "; ends at : " +
                    super.getEndPosition();
        }

    }
}
