package ru.cyvatix.utils.extentions

import ru.cyvatix.core.search.`object`.Proposal

/**
 * The ticket has a codeshare flight (see [Proposal.codeshare]).
 */
fun codeshare(proposal: Proposal): Boolean = proposal.codeshare()
