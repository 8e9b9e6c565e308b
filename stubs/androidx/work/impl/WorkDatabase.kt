// Stand-in for WorkManager's database (served only as an AAR).
package androidx.work.impl

open class WorkDatabase
