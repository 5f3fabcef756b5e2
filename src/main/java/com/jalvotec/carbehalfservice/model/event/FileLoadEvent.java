/*
 * Event reporting progress as a total and a count of bytes loaded.
 */
package com.jalvotec.carbehalfservice.model.event;

public class FileLoadEvent {
    public long total;
    public long bytesLoaded;
    public FileLoadEvent(long total, long bytesLoaded) {
        this.total = total;
        this.bytesLoaded = bytesLoaded;
    }
}
