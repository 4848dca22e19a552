package com.valtavel.framework.core.support;

/**
 * The bean of the test Spring context, filled by BeanConverter; its setters take other types than
 * the source's getters give.
 */
public class UserEntity {
	private int age;
	private String name;
	private boolean active;

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/** The value object that BeanConverter copies from. */
	public static class UserVO {
		private Long age;
		private String name;
		private Boolean active;

		public UserVO(Long age, String name, Boolean active) {
			this.age = age;
			this.name = name;
			this.active = active;
		}

		public Long getAge() {
			return age;
		}

		public String getName() {
			return name;
		}

		public Boolean getActive() {
			return active;
		}
	}
}
