package com.valtavel.framework.core.persistence;

import static org.junit.Assert.assertEquals;

import com.valtavel.framework.core.support.Page;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class HexHibernateDaoTest {

	/** The entity mapped in Book.hbm.xml. */
	public static class Book {
		private Long id;
		private String title;

		public Book() {
		}

		Book(long id, String title) {
			this.id = new Long(id);
			this.title = title;
		}

		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	/** A DAO as the applications write them. */
	static class BookDao extends HexHibernateDao {
	}

	private static SessionFactory sessionFactory;

	@BeforeClass
	public static void storeBooks() {
		sessionFactory = new Configuration()
				.setProperty("hibernate.dialect", "org.hibernate.dialect.MySQL5InnoDBDialect")
				.setProperty("hibernate.connection.driver_class", "org.mariadb.jdbc.Driver")
				.setProperty("hibernate.connection.url", "jdbc:mariadb://127.0.0.1:3306/framework")
				.setProperty("hibernate.connection.username", "framework")
				.setProperty("hibernate.connection.password", "framework")
				.setProperty("hibernate.hbm2ddl.auto", "create")
				.addResource("com/valtavel/framework/core/persistence/Book.hbm.xml")
				.buildSessionFactory();
		Session session = sessionFactory.openSession();
		session.beginTransaction();
		for (int i = 1; i <= 5; i++) {
			session.save("Book", new Book(i, "Book " + i));
		}
		session.getTransaction().commit();
		session.close();
	}

	@AfterClass
	public static void close() {
		sessionFactory.close();
	}

	@Test
	public void allPagesAndCount() {
		BookDao dao = new BookDao();
		dao.setSessionFactory(sessionFactory);
		assertEquals(5, dao.getAll("Book").size());
		assertEquals(5, dao.getCount("Book"));

		Page page = new Page();
		page.setStart(1);
		page.setPageSize(2);
		List books = dao.getAll("Book order by id", page);
		assertEquals(2, books.size());
		assertEquals("Book 2", ((Book) books.get(0)).getTitle());
		assertEquals("Book 3", ((Book) books.get(1)).getTitle());
	}
}
