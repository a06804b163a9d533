/*
 * Declares a class with no fields or methods.
 */
package com.bj.zchj.app.dynamic.search.adapter;

public class SearchHistoryAdapter {
}
