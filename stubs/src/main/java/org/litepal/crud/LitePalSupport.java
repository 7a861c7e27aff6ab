/*
 * Stand-in for org.litepal.crud.LitePalSupport (LitePal ORM, not served): base class of the
 * entities; it keeps the row id and saves or deletes the object's row.
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    private long baseObjId;

    /** The row id, 0 while the object is not saved. */
    public long getBaseObjId() {
        return baseObjId;
    }

    /** Sets the row id; 0 makes the next save insert a new row. */
    public void assignBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }

    public boolean save() {
        return LitePal.save(this);
    }

    public int delete() {
        return LitePal.delete(this);
    }
}
