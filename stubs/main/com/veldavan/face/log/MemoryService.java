package com.veldavan.face.log;

/** Verification kit stand-in: the kit's memory snapshot on a trigger; here it only records the trigger. */
public class MemoryService {
    private static final MemoryService INSTANCE = new MemoryService();

    public static MemoryService getInstance() { return INSTANCE; }

    public void trigger(String tag) {
        RecordService.getInstance().recordEvent(2, "memoryTrigger", "tag", tag);
    }
}
