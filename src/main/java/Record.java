import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class Record {

	private RecordStore store;
	String strRecordName;
	/** 构造函数 */
	public Record(String recordName) {
		// Only the name is kept. Each save or load opens and closes the store itself.
		this.strRecordName = recordName;
	}

	/**
	 * 保存存储记录，ID 超出现有记录数时追加新记录，否则更新该 ID 的记录
	 * 
	 * 返回值：记录库无法打开或写入失败时返回 false，否则返回 true
	 */
	// 有数组时，使用这个方法，接受byte[]
	public boolean saveRecord(int recordId, byte[] bt) {
		boolean bSuccess = true;
		try {
			// 取得Recordstrores对象，true也就是要求每次再次打开时Recordstrores中已有的内容不被删除。
			// 打开或创建记录 RecordStore.openRecordStore(name,createIfNecessary)
			// 第一个参数：记录名称
			// 第二个参与：boolean如果true表示要求存储名如果不存在，系统将自动创建该名字记录保存链接
			store = RecordStore.openRecordStore(strRecordName, true);
			// openRecordStore(String recordStoreName, boolean createIfNecessary)
			// 参数： recordStoreName 将被打开或创建的记录库名 createIfNecessary 如果true，表示如果记录库不存在就创建了
		} catch (RecordStoreException re) {
			store = null;
		}
		if (store == null) { // 存储错误处理
			return false;
		}
		try {
			// addRecord assigns the store's next ID, not recordId. With records 1 and 2 and none
			// deleted, recordId 5 is stored under ID 3.
			if (recordId > store.getNumRecords()) { // 调用getNumRecords()方法取得Recordstrores中的记录条数。
				store.addRecord(bt, 0, bt.length);
				// addRecord(byte[] data, int offset, int numBytes)
				// 参数： data 需要写入到记录存储库中的数据 offset 待写入数据在data数组中的偏移量,以字节为单位 numBytes
				// 待写入数据的长度,以字节为单位
			} else {
				// 如果ID已经存在记录列表中更新该数据
				for (int cx = 1; cx <= store.getNumRecords(); cx++) {
					// 记录ID从1开始，而不是0
					if (cx == recordId) {
						// Only the slot equal to recordId is overwritten. A recordId below 1
						// matches nothing, writes nothing, and still returns true.
						store.setRecord(cx, bt, 0, bt.length);
						// 设置该ID的数据 setRecord(id, data);
						// id参数是数据在Recordstores中的ID，data是用来更新数据的数组
					}
				}
			}
		} catch (RecordStoreException re) {
			bSuccess = false;
		}
		try {
			if (store != null) {
				store.closeRecordStore(); // 关闭记录 closeRecordStore()
			}
		} catch (RecordStoreException re) {
			re.printStackTrace(); // 打印异常错误
		}
		return bSuccess;
	}

	// 取记录
	// 有数组时，使用这个方法，接受byte[]
	public byte[] loadRecord(int record) {
		boolean bSuccess = false;
		try {
			// Because createIfNecessary is false, loading never creates the store. A missing store
			// throws RecordStoreNotFoundException, which is caught, and the method ends with null.
			store = RecordStore.openRecordStore(strRecordName, false);
			// openRecordStore(String recordStoreName, boolean createIfNecessary)
			// 参数： recordStoreName 将被打开或创建的记录库名 createIfNecessary 如果true，表示如果记录库不存在就创建了
			// 读取时不创建记录库，传入false
		} catch (RecordStoreException re) {
			store = null;
		}

		if (store == null) { // 存储错误处理
			return null;
		}

		byte[] data = null;
		try {
			for (int cx = 1; cx <= store.getNumRecords(); cx++) {
				// 记录ID从1开始，而不是0

				if (cx == record) {
					// getRecord(int recordId) 获得指定记录的副本 recordId - 为Recordstores中某条记录的ID
					// 返回结果为byte类型数据
					data = store.getRecord(cx);
					bSuccess = true;
				}

			}
		} catch (RecordStoreException re) {
		}

		try {
			if (store != null) {
				store.closeRecordStore(); // 关闭记录 closeRecordStore()
			}
		} catch (RecordStoreException re) {
			re.printStackTrace(); // 打印异常错误
		}
		// Null covers both an ID outside 1 to getNumRecords() and a record holding no data, for
		// which getRecord itself returns null.
		if (bSuccess) {
			return data;
		}

		return null;

	}

}
