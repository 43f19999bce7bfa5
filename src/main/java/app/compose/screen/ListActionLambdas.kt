package app.compose.screen

/** [ListActionLambda] over a list of tags, as the comparison chart makes it (kind 5: a tag's one-based position, or null). */
fun ListActionLambda(items: ArrayList<String>, kind: Int): (String) -> Int? {
    val action = ListActionLambda(ArrayList<Any?>(items), kind)
    return { tag -> action(tag) as Int? }
}
