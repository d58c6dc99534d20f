/*
 * Inserts one contribution row for the producer's collection, then reads that row back by its new
 * contribution id and returns the cursor. The id is taken once and reused for both the insert and
 * the lookup, since the read-back selects by it.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 插入贡献记录并查询返回
 */
public class ContributionInsertQuery implements CursorQuery {
    public final Producer source;

    public ContributionInsertQuery(Producer Source) {
        source = Source;
    }

    @Override public Cursor query(SQLiteDatabase db) {
        String contributionId = source.providers.idSupplier.get();
        // Boxed so a missing timestamp can be detected; null falls back to the time supplier's
        // current value.
        Long timestamp = source.contribution.timestamp;

        ContentValues contentValues = new ContentValues();
        contentValues.put("collection_id", source.collectionId);
        contentValues.put("contribution_id", contributionId);
        contentValues.put("local_path", source.contribution.localPath);
        contentValues.put("uri", source.contribution.uri);
        contentValues.put("mime_type", source.contribution.mimeType);
        // Every new row starts with deleted set to 0.
        contentValues.put("deleted", 0);
        contentValues.put("note", source.contribution.note);
        contentValues.put("timestamp",
                timestamp == null ? source.providers.timeSupplier.get() : timestamp);

        // If the insert fails, db.insert returns -1 instead of throwing, and the query below finds
        // no row unless one with this id already exists.
        db.insert("continuum_collection_contributions", null, contentValues);

        return db.query(
                "continuum_collection_contributions",
                null,
                "contribution_id = ?",
                new String[] { contributionId },
                null,
                null,
                null,
                null
        );
    }
}
