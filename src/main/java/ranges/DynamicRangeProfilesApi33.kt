package ranges

import android.hardware.camera2.params.DynamicRangeProfiles

/** The dynamic ranges of a camera, from the profiles it reports (API 33 and up). */
class DynamicRangeProfilesApi33(val profiles: DynamicRangeProfiles)
