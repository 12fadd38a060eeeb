// Stand-in for LitePal's LitePalSupport (LitePal, the ORM, is not served): the base of stored
// classes; save and delete go through the stand-in org.litepal.LitePal on Android's SQLite.
package org.litepal.crud;

import java.util.Collections;

import org.litepal.LitePal;

public class LitePalSupport {

    private transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public void assignBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /**
     * Inserts this object, or updates its row once saved; saved objects in its lists are linked to
     * it.
     */
    public boolean save() {
        return LitePal.saveAll(Collections.singletonList(this));
    }

    /**
     * Deletes this object's row; returns the number of rows deleted.
     */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = LitePal.delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }
}
