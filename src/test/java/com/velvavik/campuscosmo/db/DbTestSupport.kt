package com.velvavik.campuscosmo.db

import com.velvavik.campuscosmo.TestSupport.settle

/**
 * The repositories write Room from background coroutines, so a check is retried (settling the
 * main looper between tries) until it passes or 10 s have gone by.
 */
fun eventually(check: () -> Unit) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        settle(1)
        try {
            check()
            return
        } catch (e: Throwable) {
            if (System.currentTimeMillis() > end) throw e
        }
    }
}
