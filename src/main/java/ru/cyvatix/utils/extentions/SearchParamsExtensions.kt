package ru.cyvatix.utils.extentions

import ru.cyvatix.core.search.params.SearchParams

// Search type 1 maps to page type 2, any other type to page type 1
val SearchParams.searchFormPageType: Int
    get() = when (type) {
        1 -> 2
        else -> 1
    }
