/*
 * Screen modes; SearchCallback renders results only in SEARCH_RESULT.
 */
package com.zaldelor.activities.search

enum class ScreenTypeEnum {
	DEFAULT_HOME,
	RECENTLY_VISITED,
	SEARCH_RESULT,
}
