/*
 * Holds one search request: a locale string, a SearchInfoBean with channel, time and clothing
 * filters, and a PageInfoBean with pageSize and pageNo. The outer object is filled by the
 * three-argument constructor or by setters, and each nested bean is built the same way.
 * getUrlEncodedParam renders three newline-terminated lines and accepts null nested beans.
 * toString calls toString on both nested beans, so both must be set. Inside SearchInfoBean, list
 * fields go through listToString, which prints a null or empty list as [], while a null String
 * field prints as null.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

import java.util.List;

public class ExpressVideoAnalyseGetHumansParam { //ExpressVideoAnalyseGetHumans 的数据实体，用于传递查询人的参数等信息

	public String locale;
	public SearchInfoBean searchInfo;
	public PageInfoBean pageInfo;

	public ExpressVideoAnalyseGetHumansParam() {
	}

	public String getLocale() {
		return locale;
	}

	public PageInfoBean getPageInfo() {
		return pageInfo;
	}

	public SearchInfoBean getSearchInfo() {
		return searchInfo;
	}

	/**
	 * Emits locale, searchInfo and pageInfo as name=value lines, each ending with a newline. The
	 * nested beans are appended as Objects, so a null bean shows as null and a set one shows its
	 * brace form.
	 */
	public String getUrlEncodedParam() {
		StringBuilder sb=new StringBuilder();
		sb.append("locale=").append(locale).append("\n");
		sb.append("searchInfo=").append(searchInfo).append("\n");
		sb.append("pageInfo=").append(pageInfo).append("\n");
		return sb.toString();
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setPageInfo(PageInfoBean pageInfo) {
		this.pageInfo = pageInfo;
	}

	public void setSearchInfo(SearchInfoBean searchInfo) {
		this.searchInfo = searchInfo;
	}

	@Override
	public String toString() {
		StringBuilder sb=new StringBuilder();
		sb.append("{locale:").append(locale).append(",");
		// searchInfo and pageInfo are both dereferenced, so toString throws NullPointerException
		// if either is null. locale may be null and then prints as null.
		sb.append("searchInfo:").append(searchInfo.toString()).append(",");
		sb.append("pageInfo:").append(pageInfo.toString()).append("}");
		return sb.toString();
	}

	public ExpressVideoAnalyseGetHumansParam(String locale,SearchInfoBean searchInfo,PageInfoBean pageInfo) {
		this.locale=locale;
		this.searchInfo=searchInfo;
		this.pageInfo=pageInfo;
	}

	/**
	 * The constructor takes pageSize first and pageNo second. Both are Strings, so reversing them
	 * compiles silently. For example, pageSize 20 and pageNo 1 print as {pageSize:20,pageNo:1}.
	 */
	public static class PageInfoBean { // PageInfoBean 的数据实体

		public String pageSize;
		public String pageNo;

		public PageInfoBean() {
		}

		public String getPageNo() {
			return pageNo;
		}

		public String getPageSize() {
			return pageSize;
		}

		public void setPageNo(String pageNo) {
			this.pageNo = pageNo;
		}

		public void setPageSize(String pageSize) {
			this.pageSize = pageSize;
		}

		@Override
		public String toString() {
			StringBuilder sb=new StringBuilder();
			sb.append("{pageSize:").append(pageSize).append(",");
			sb.append("pageNo:").append(pageNo).append("}");
			return sb.toString();
		}

		public PageInfoBean(String pageSize,String pageNo) {
			this.pageSize=pageSize;
			this.pageNo=pageNo;
		}
	}

	public static class SearchInfoBean { // SearchInfoBean 的数据实体

		public List<String> channelIds; // 通道唯一编号
		public String startTime; // 起始时间
		public String endTime; // 结束时间
		public String gender; // 性别
		public String coat; // 上衣类型
		public List<String> coatColor; // 上衣颜色
		public String trousers; // 裤子类型
		public List<String> trousersColor; // 裤子颜色
		public String hat; // 帽子类型
		public String bag; // 背包类型

		public SearchInfoBean() {
		}

		public String getBag() {
			return bag;
		}

		public List<String> getChannelIds() {
			return channelIds;
		}

		public String getCoat() {
			return coat;
		}

		public List<String> getCoatColor() {
			return coatColor;
		}

		public String getEndTime() {
			return endTime;
		}

		public String getGender() {
			return gender;
		}

		public String getHat() {
			return hat;
		}

		public String getStartTime() {
			return startTime;
		}

		public String getTrousers() {
			return trousers;
		}

		public List<String> getTrousersColor() {
			return trousersColor;
		}

		/**
		 * Returns [] for a null or empty list. Otherwise it appends each element's toString
		 * followed by a comma, so a list of a and b builds [a,b, and then becomes [a,b]. A null
		 * element throws NullPointerException. The raw List parameter accepts any element type,
		 * because only toString is used.
		 */
		public String listToString(List list) {
			if (list == null || list.size() == 0) {
				return "[]";
			} else {
				StringBuffer buffer = new StringBuffer();
				buffer.append("[");
				for (Object object : list) {
					buffer.append(object.toString()).append(",");
				}
				// drop the trailing separator
				buffer.delete(buffer.length() - 1, buffer.length());
				return buffer.append("]").toString();
			}
		}

		public void setBag(String bag) {
			this.bag = bag;
		}

		/**
		 * Takes a raw List, so the element type is not checked at compile time and non-String
		 * elements can reach channelIds. The same holds for setCoatColor and setTrousersColor.
		 */
		public void setChannelIds(List channelIds) {
			this.channelIds = channelIds;
		}

		public void setCoat(String coat) {
			this.coat = coat;
		}

		public void setCoatColor(List coatColor) {
			this.coatColor = coatColor;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		public void setHat(String hat) {
			this.hat = hat;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public void setTrousers(String trousers) {
			this.trousers = trousers;
		}

		public void setTrousersColor(List trousersColor) {
			this.trousersColor = trousersColor;
		}

		@Override
		public String toString() {
			StringBuilder sb=new StringBuilder();
			// The three list fields go through listToString, so an unset list prints as [] rather
			// than null. The scalar fields print null when unset.
			sb.append("{channelIds:").append(listToString(channelIds)).append(",");
			sb.append("startTime:").append(startTime).append(",");
			sb.append("endTime:").append(endTime).append(",");
			sb.append("gender:").append(gender).append(",");
			sb.append("coat:").append(coat).append(",");
			sb.append("coatColor:").append(listToString(coatColor)).append(",");
			sb.append("trousers:").append(trousers).append(",");
			sb.append("trousersColor:").append(listToString(trousersColor)).append(",");
			sb.append("hat:").append(hat).append(",");
			sb.append("bag:").append(bag).append("}");
			return sb.toString();
		}

		/**
		 * The positional order is channelIds, startTime, endTime, gender, coat, coatColor,
		 * trousers, trousersColor, hat, bag. The String and raw List arguments must follow this
		 * order, because neighbouring Strings can be swapped without a compile error.
		 */
		public SearchInfoBean(List channelIds,String startTime,String endTime,String gender,String coat,List coatColor,String trousers,List trousersColor,String hat,String bag) {
			this.channelIds=channelIds;
			this.startTime=startTime;
			this.endTime=endTime;
			this.gender=gender;
			this.coat=coat;
			this.coatColor=coatColor;
			this.trousers=trousers;
			this.trousersColor=trousersColor;
			this.hat=hat;
			this.bag=bag;
		}
	}
}
