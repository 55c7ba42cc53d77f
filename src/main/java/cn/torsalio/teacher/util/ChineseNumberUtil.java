package cn.torsalio.teacher.util;

public class ChineseNumberUtil {

	public static String toChinese(int num) {

		String[] digits = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
		// Unit suffixes are picked by position from the right, starting with the ones digit.
		String[] units = { "", "十", "百", "千", "万", "十", "百", "千", "亿" };

		String numText = String.valueOf(num);
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < numText.length(); i++) {
			// A negative num would fail here, because the '-' sign is not a digit.
			int index = Integer.parseInt(String.valueOf(numText.charAt(i)));
			result.append(digits[index]);
		}

		int unitIdx = 0;
		for (int i = String.valueOf(result).length(); i > 0; i--) {
			// Inserting from the right puts each unit after its digit, so 20 becomes "二十零" here.
			result.insert(i, units[unitIdx++]);
		}
		// A zero takes no unit, a run of zeros reads as one, and a zero before 万 or 亿 or at the
		// end is not read: 20 gives "二十", 105 "一百零五", 100 "一百".
		String text = result.toString().replaceAll("零[十百千]", "零").replaceAll("零+", "零")
				.replaceAll("零([万亿])", "$1").replaceAll("亿万", "亿");
		return text.length() > 1 && text.endsWith("零") ? text.substring(0, text.length() - 1) : text;
	}

	public static String formatDouble(double num){
		// Whole values print without ".0", so 3.0 gives "3" and 3.5 gives "3.5".
		if (num > (int) num){
			return String.valueOf(num);
		} else {
			return String.valueOf((int) num);
		}
	}

}
