/*
 * Holds one page of a paginated listing: position counters, URLs of neighbouring pages, navigation
 * links and that page's items.
 */
package ixvilia.complete.mod.minecraft.data

/**
 * Only links and data lack defaults, so every construction must supply both lists.
 */
data class Page(
    var current_page: Int = 0,
    var first_page_url: String = "",
    var from: Int = 0,
    var last_page: Int = 0,
    var last_page_url: String = "",
    var next_page_url: String = "",
    var path: String = "",
    var per_page: Int = 0,
    var prev_page_url: String = "",
    var to: Int = 0,
    var total: Int = 0,
    var links: ArrayList<Link>,
    var data: ArrayList<Item>)
