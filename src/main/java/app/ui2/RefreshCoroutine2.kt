package app.ui2

internal class RefreshCoroutine2(
	private val state: x.w_2
) {

	/**
	 * Passes the stored state to x.w_2.a and does nothing else.
	 */
	suspend fun run() {
		x.w_2.a(state)
	}
}
