package app.ui2

/** A chart's tap or long-press action under the name the one-line chart (ComposeContentLambda3) gives it; hourlyChart takes it as onSelect/onLongPress. */
typealias ChartPadding = () -> Any
