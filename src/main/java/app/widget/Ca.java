/*
 * Holds one CharSequence and returns it as a String through i, which gives "null" when the value
 * is null.
 */
package app.widget;

/**
 * A piece of information that za holds and StringUtils.appendInfo appends.
 */
public class Ca {
	private final CharSequence info;

	public Ca(CharSequence info) {
		this.info = info;
	}

	public String i() {
		return String.valueOf(this.info);
	}
}
