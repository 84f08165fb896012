/*
 * String constants for message kinds: data, message and photo.
 */
package com.velvavik.campuscosmo.db.messages

object MessageTypes {

    const val data = "data"
    const val message = "message"
    const val photo = "photo"

}
