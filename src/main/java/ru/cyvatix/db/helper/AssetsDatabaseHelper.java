package ru.cyvatix.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * An ORMLite helper whose database comes prebuilt from the assets: the first time the database is
 * opened and its file does not exist yet, the asset is copied into place. Deleting the file makes
 * the next open install the asset again.
 */
public abstract class AssetsDatabaseHelper extends OrmLiteSqliteOpenHelper {

	private final Context context;
	private final Context assetsContext;
	private final String databaseName;
	private final String assetName;

	/**
	 * @param assetsContext the context whose assets hold the database (usually the same context)
	 * @param assetName     the asset path of the prebuilt database file
	 */
	public AssetsDatabaseHelper(Context context, Context assetsContext, String databaseName, String assetName, int version) {
		super(context, databaseName, null, version);
		this.context = context;
		this.assetsContext = assetsContext;
		this.databaseName = databaseName;
		this.assetName = assetName;
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		// Must run before super: opening creates an empty database file, after which exists() is
		// true and the asset is never copied.
		installFromAssetsIfNeeded();
		return super.getWritableDatabase();
	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		installFromAssetsIfNeeded();
		return super.getReadableDatabase();
	}

	private void installFromAssetsIfNeeded() {
		File target = context.getDatabasePath(databaseName);
		if (target.exists()) {
			return;
		}
		File parent = target.getParentFile();
		// A failed mkdirs is only logged; FileOutputStream then throws and the catch below handles
		// it.
		if (parent != null && !parent.exists() && !parent.mkdirs()) {
			Timber.w("Can't create the databases folder %s", parent);
		}
		try (InputStream in = assetsContext.getAssets().open(assetName);
			 OutputStream out = new FileOutputStream(target)) {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			// A failed copy leaves no partial file behind, so SQLite creates an empty database
			// and onCreate makes the tables.
			Timber.e(e, "Can't install database %s from asset %s", databaseName, assetName);
			// try-with-resources has already closed both streams when this runs, so the file can
			// be deleted.
			if (target.exists() && !target.delete()) {
				Timber.w("Can't delete the partial copy %s", target);
			}
		}
	}
}
