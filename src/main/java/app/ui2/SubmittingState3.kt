/*
 * Submission-state variant that carries only a label.
 */
package app.ui2

data class Submitting(
    val label: String,
) : SubmissionState()
