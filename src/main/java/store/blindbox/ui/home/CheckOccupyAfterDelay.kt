/*
 * Waits one second without blocking the thread, then calls checkOccupydata on the activity.
 */
package store.blindbox.ui.home

import kotlinx.coroutines.delay

suspend fun checkOccupyAfterDelay(
  activity: OpenBoxAnim
) {
  delay(1000L)
  activity.checkOccupydata()
}
