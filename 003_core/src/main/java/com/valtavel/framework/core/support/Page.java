package com.valtavel.framework.core.support;

import java.io.Serializable;

/**
 * One page of a query's rows: start is the zero-based first row, pageSize the rows per page.
 */
public class Page implements Serializable {

	private int start;
	private int pageSize;

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
