/*
 * AccessibilityNodeInfo from the platform, under the shorter name NodeInfo.
 */
package accessibility

import android.view.accessibility.AccessibilityNodeInfo

typealias NodeInfo = AccessibilityNodeInfo
