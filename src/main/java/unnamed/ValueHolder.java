/*
 * Describes an Integer value with state, min, max, step and count. The default methods convert the
 * value to and from a TaggedValue using tag 9, and null passes through both ways.
 */
package unnamed;

public interface ValueHolder {
	default void setWrapped(TaggedValue value) {
		setValue(value != null ? Integer.valueOf(value.get(9)) : null);
	}
	
	default TaggedValue getWrapped() {
		var value = getValue();
		return value != null ? new TaggedValue(value, 9) : null;
	}
	
	ValueState getState();
	void setState(ValueState state);
	
	Integer getMin();
	void setMin(Integer min);
	
	Integer getMax();
	void setMax(Integer max);
	
	Integer getStep();
	void setStep(Integer step);
	
	Integer getValue();
	void setValue(Integer value);
	
	Integer getCount();
	void setCount(Integer count);
}
