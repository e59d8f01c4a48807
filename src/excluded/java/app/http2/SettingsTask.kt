/*
 * Applies a peer settings frame to the connection. Under the writer lock and then the connection
 * lock, it builds the new settings, stores them as peerSettings, schedules an ApplySettingsTask
 * and passes them to writer.applySettings; an IOException fails the connection. After both locks
 * are released, it adds the change in initial window size to each open stream's writeLimit.
 */
package app.http2

import java.io.IOException

class SettingsTask(name: String?, val settingsReader: SettingsReader, val settings: Settings2) : NamedTask(name, true) {
    /**
     * Always false here, so execute always merges the incoming settings onto the previous ones
     * rather than replacing them outright.
     */
    val reset = false
    override fun execute(): Long {
        val delta: Long
        val newBytesLeft = settingsReader.connection
        val reset = reset
        var newSettings = settings
        var streams: Array<Http2Stream>? = null
        // The writer lock is taken first, then the connection lock. The writer lock stays held
        // until applySettings returns.
        synchronized(newBytesLeft.writer) {
            synchronized(newBytesLeft) {
                val previousSettings = newBytesLeft.peerSettings
                if (!reset) {
                    newSettings = Settings2()
                    // The previous values go in first and the frame's values second, so the
                    // frame's values land on top of them.
                    newSettings.merge(previousSettings)
                    newSettings.merge(settings)
                }
                // Only the initial window size difference reaches the streams. A window that goes
                // from 10 to 4 gives a delta of -6.
                delta = newSettings.initialWindowSize - previousSettings.initialWindowSize.toLong()
                if (delta != 0L && !newBytesLeft.streams.isEmpty()) {
                    // The streams are copied while the lock is held, so the loop below can run
                    // without holding the connection lock.
                    streams = newBytesLeft.streams.values.toTypedArray()
                }
                newBytesLeft.peerSettings = newSettings
                newBytesLeft.taskRunner.schedule(ApplySettingsTask(" onSettings" +
                        newBytesLeft.connectionName, newBytesLeft, newSettings), 0)
            }
            try {
                newBytesLeft.writer.applySettings(newSettings)
            } catch (e: IOException) {
                newBytesLeft.failConnection(e)
            }
        }
        // apply the window size change to the open streams and wake waiting writers
        val changedStreams = streams
        if (changedStreams != null) {
            for (stream in changedStreams) {
                synchronized(stream) {
                    stream.writeLimit += delta
                    // Only a larger window can free blocked writers. A negative delta only lowers
                    // the limit.
                    if (delta > 0L) {
                        (stream as java.lang.Object).notifyAll()
                    }
                }
            }
        }
        return -1L
    }
}
