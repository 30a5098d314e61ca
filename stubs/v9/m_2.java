// Stand-in for Gson's internal ObjectConstructor (the app calls it v9.m_2; construct = q).
package v9;

public interface m_2 {
    Object q();
}
