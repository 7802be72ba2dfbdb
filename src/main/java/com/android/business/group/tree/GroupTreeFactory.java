/*
 * Maps a tree key to an ITree: integers 1 through 6 select shared singleton trees, and any string
 * that does not parse as an int builds a new custom-filter tree.
 */
package com.android.business.group.tree;

import com.android.business.exception.BusinessException;

/**
 * 群组树工厂
 * 
 */
public class GroupTreeFactory {

	public static GroupTreeFactory getInstance() {
		return Instance.instance;
	}

	private static class Instance {
		private static GroupTreeFactory instance = new GroupTreeFactory();
	}

	/**
	 * 获取主群组树对象
	 * 
	 * @param key
	 *            1 实况树
	 *            2 回放树
	 *            3 报警树
	 *            4 设备树
	 *            5 门禁树
	 *            6 可视对讲树
	 *            非数字则返回自定义筛选树。
	 * @return 返回相应的主群组树对象。 
	 */
	public ITree getTree(String key) throws BusinessException {
		int iKey = -1;
		try {
			// "4" parses to 4 and goes to the int overload. "abc" or " 4" fails to parse and
			// builds a custom tree. "-1" parses and then throws in the int overload.
			iKey = Integer.parseInt(key);
		} catch (NumberFormatException e) {
			return GroupTreeCustom.newInstance(key);
		}

		return getTree(iKey);
	}

	/**
	 * 获取主群组树对象
	 */
	public ITree getTree(int key) throws BusinessException {
		ITree tree = null;
		switch (key) {
		case 1:
			tree = GroupTreeReal.getInstance();
			break;
		case 2:
			tree = GroupTreePlayBack.getInstance();
			break;
		case 3:
			tree = GroupTreeAlarmQuery.getInstance();
			break;
		case 4:
			tree = GroupTreeDevice.getInstance();
			break;
		case 5:
			tree = GroupTreeDoor.getInstance();
			break;
            
        case 6:
            tree = GroupTreeVideoTalk.getInstance();
            break;
		default:
			// Any integer outside 1 to 6 throws, so this method never returns null.
			throw new BusinessException(5);
		}

		return tree;
	}

}
