package MelnoVio;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Settings kept in the record store, so they outlive the MIDlet. Each key has a record store of
 * its own, holding the value in its first record.
 */
public class Configuration
{
	public static void Set(String key, String value) throws RecordStoreException
	{
		// Creating on open makes an unknown key an empty store rather than an exception. The key
		// is the store name, so it must be 1 to 32 characters.
		RecordStore store = RecordStore.openRecordStore(key, true);
		byte[] data = value.getBytes();
		if (store.getNumRecords() == 0)
		{
			store.addRecord(data, 0, data.length);
		}
		else
		{
			// The first record added gets id 1, so this overwrites the earlier value.
			store.setRecord(1, data, 0, data.length);
		}
		store.closeRecordStore();
	}

	/**
	 * Returns "" for a key that was never set.
	 */
	public static String Get(String key) throws RecordStoreException
	{
		RecordStore store = RecordStore.openRecordStore(key, true);
		String value = store.getNumRecords() == 0 ? "" : new String(store.getRecord(1));
		store.closeRecordStore();
		return value;
	}
}
