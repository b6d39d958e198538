/*
 * Holds the locally stored user as a protobuf-lite message, with string, enum and boolean fields
 * keyed by the numbered constants. String fields start empty and the static setters refuse null
 * for them; enum fields are kept as their wire numbers and turned back into enum constants on
 * read. Callers normally build instances through the nested builder, which copies its working
 * message before each change and then hands it to the matching static setter. The protobuf runtime
 * reaches the class through dynamicMethod, which creates instances and builders, lists the field
 * names, and serves the shared default instance and a lazily created parser.
 */
package app.profile2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.util.Objects;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import work.connect.w.data.store.user.GenderLocal;
import work.connect.w.data.store.user.UserLocalRole;

/**
 * Protobuf message for the locally stored user.
 */
public final class UserProfile extends
    GeneratedMessageLite<UserProfile, UserProfile.UserProfileBuilder>
    implements MessageLiteOrBuilder {
  /**
   * Each string field starts as the empty string, which protobuf treats as the unset value; the
   * int enum fields stay 0 and the booleans stay false.
   */
  public UserProfile() {
    id_ = "";
    firstName_ = "";
    lastName_ = "";
    city_ = "";
    phone_ = "";
    email_ = "";
    avatarUrl_ = "";
    district_ = "";
    address_ = "";
    instagramLink_ = "";
    facebookLink_ = "";
    dialCode_ = "";
    isoCode_ = "";
    birthday_ = "";
  }

  // Static setters used to fill a message instance directly.
  public static void setId(UserProfile profile, String value) {
    // Null is rejected with NullPointerException before the field is written, so a failed call
    // leaves the message unchanged; the other string setters follow the same rule.
    Objects.requireNonNull(value);
    profile.id_ = value;
  }

  public static void setFirstName(UserProfile profile, String value) {
    Objects.requireNonNull(value);
    profile.firstName_ = value;
  }

  public static void setLastName(UserProfile profile, String value) {
    Objects.requireNonNull(value);
    profile.lastName_ = value;
  }

  public static void setCity(UserProfile profile, String value) {
    Objects.requireNonNull(value);
    profile.city_ = value;
  }

  public static void setPhone(UserProfile profile, String value) {
    Objects.requireNonNull(value);
    profile.phone_ = value;
  }

  public static void setEmail(UserProfile profile, String value) {
    Objects.requireNonNull(value);
    profile.email_ = value;
  }

  /**
   * Only the enum's wire number is stored; a null value throws NullPointerException from the
   * getNumber call.
   */
  public static void setGender(UserProfile profile, GenderLocal value) {
    profile.gender_ = value.getNumber();
  }

  public static void setRole(UserProfile profile, UserLocalRole value) {
    profile.role_ = value.getNumber();
  }

  public static void setAvatarUrl(UserProfile profile, String value) {
    Objects.requireNonNull(value);
    profile.avatarUrl_ = value;
  }

  /**
   * Primitive booleans cannot be null, so the boolean setters need no check.
   */
  public static void setStripeOnboardingIsFinished(UserProfile profile, boolean value) {
    profile.stripeOnboardingIsFinished_ = value;
  }

  public static void setIyzicoOnboardingIsFinished(UserProfile profile, boolean value) {
    profile.iyzicoOnboardingIsFinished_ = value;
  }

  public static void setDistrict(UserProfile profile, String value) {
    Objects.requireNonNull(value);
    profile.district_ = value;
  }

  public static void setAddress(UserProfile profile, String value) {
    Objects.requireNonNull(value);
    profile.address_ = value;
  }

  public static void setInstagramLink(UserProfile profile, String value) {
    Objects.requireNonNull(value);
    profile.instagramLink_ = value;
  }

  public static void setFacebookLink(UserProfile profile, String value) {
    Objects.requireNonNull(value);
    profile.facebookLink_ = value;
  }

  public static void setDialCode(UserProfile profile, String value) {
    Objects.requireNonNull(value);
    profile.dialCode_ = value;
  }

  public static void setIsoCode(UserProfile profile, String value) {
    Objects.requireNonNull(value);
    profile.isoCode_ = value;
  }

  public static void setBirthday(UserProfile profile, String value) {
    Objects.requireNonNull(value);
    profile.birthday_ = value;
  }

  /**
   * Field numbers identify each field in serialized data, so they must stay unique and unchanged
   * for already written messages to read back into the same fields.
   */
  public static final int ID_FIELD_NUMBER = 1;
  private String id_;
  /**
   * <code>string id = 1;</code>
   * @return The id.
   */
  public String getId() {
    return id_;
  }

  public static final int FIRSTNAME_FIELD_NUMBER = 2;
  private String firstName_;
  /**
   * <code>string firstName = 2;</code>
   * @return The firstName.
   */
  public String getFirstName() {
    return firstName_;
  }

  public static final int LASTNAME_FIELD_NUMBER = 3;
  private String lastName_;
  /**
   * <code>string lastName = 3;</code>
   * @return The lastName.
   */
  public String getLastName() {
    return lastName_;
  }

  public static final int CITY_FIELD_NUMBER = 4;
  private String city_;
  /**
   * <code>string city = 4;</code>
   * @return The city.
   */
  public String getCity() {
    return city_;
  }

  public static final int PHONE_FIELD_NUMBER = 5;
  private String phone_;
  /**
   * <code>string phone = 5;</code>
   * @return The phone.
   */
  public String getPhone() {
    return phone_;
  }

  public static final int EMAIL_FIELD_NUMBER = 6;
  private String email_;
  /**
   * <code>string email = 6;</code>
   * @return The email.
   */
  public String getEmail() {
    return email_;
  }

  public static final int GENDER_FIELD_NUMBER = 7;
  private int gender_;
  /**
   * <code>GenderLocal gender = 7;</code>
   * @return The gender.
   */
  public GenderLocal getGender() {
    // forNumber yields null for a stored number that GenderLocal does not list, and the getter
    // turns that into UNRECOGNIZED so callers never receive null.
    GenderLocal result = GenderLocal.forNumber(gender_);
    return result == null ? GenderLocal.UNRECOGNIZED : result;
  }

  public static final int ROLE_FIELD_NUMBER = 8;
  private int role_;
  /**
   * <code>UserLocalRole role = 8;</code>
   * @return The role.
   */
  public UserLocalRole getRole() {
    // Same mapping as gender: a role number UserLocalRole does not list reads back as
    // UNRECOGNIZED.
    UserLocalRole result = UserLocalRole.forNumber(role_);
    return result == null ? UserLocalRole.UNRECOGNIZED : result;
  }

  public static final int AVATARURL_FIELD_NUMBER = 9;
  private String avatarUrl_;
  /**
   * <code>string avatarUrl = 9;</code>
   * @return The avatarUrl.
   */
  public String getAvatarUrl() {
    return avatarUrl_;
  }

  public static final int ISBANNED_FIELD_NUMBER = 10;
  private boolean isBanned_;
  /**
   * <code>bool isBanned = 10;</code>
   * @return The isBanned.
   */
  public boolean isBanned() {
    return isBanned_;
  }

  public static final int STRIPEONBOARDINGISFINISHED_FIELD_NUMBER = 11;
  private boolean stripeOnboardingIsFinished_;
  /**
   * <code>bool stripeOnboardingIsFinished = 11;</code>
   * @return The stripeOnboardingIsFinished.
   */
  public boolean isStripeOnboardingIsFinished() {
    return stripeOnboardingIsFinished_;
  }

  public static final int IYZICOONBOARDINGISFINISHED_FIELD_NUMBER = 12;
  private boolean iyzicoOnboardingIsFinished_;
  /**
   * <code>bool iyzicoOnboardingIsFinished = 12;</code>
   * @return The iyzicoOnboardingIsFinished.
   */
  public boolean isIyzicoOnboardingIsFinished() {
    return iyzicoOnboardingIsFinished_;
  }

  public static final int DISTRICT_FIELD_NUMBER = 13;
  private String district_;
  /**
   * <code>string district = 13;</code>
   * @return The district.
   */
  public String getDistrict() {
    return district_;
  }

  public static final int ADDRESS_FIELD_NUMBER = 14;
  private String address_;
  /**
   * <code>string address = 14;</code>
   * @return The address.
   */
  public String getAddress() {
    return address_;
  }

  public static final int INSTAGRAMLINK_FIELD_NUMBER = 15;
  private String instagramLink_;
  /**
   * <code>string instagramLink = 15;</code>
   * @return The instagramLink.
   */
  public String getInstagramLink() {
    return instagramLink_;
  }

  public static final int FACEBOOKLINK_FIELD_NUMBER = 16;
  private String facebookLink_;
  /**
   * <code>string facebookLink = 16;</code>
   * @return The facebookLink.
   */
  public String getFacebookLink() {
    return facebookLink_;
  }

  public static final int DIALCODE_FIELD_NUMBER = 17;
  private String dialCode_;
  /**
   * <code>string dialCode = 17;</code>
   * @return The dialCode.
   */
  public String getDialCode() {
    return dialCode_;
  }

  public static final int ISOCODE_FIELD_NUMBER = 18;
  private String isoCode_;
  /**
   * <code>string isoCode = 18;</code>
   * @return The isoCode.
   */
  public String getIsoCode() {
    return isoCode_;
  }

  public static final int BIRTHDAY_FIELD_NUMBER = 19;
  private String birthday_;
  /**
   * <code>string birthday = 19;</code>
   * @return The birthday.
   */
  public String getBirthday() {
    return birthday_;
  }

  /**
   * Reads one serialized message from the stream through the protobuf runtime, using the default
   * instance as the template; malformed input throws InvalidProtocolBufferException.
   */
  public static UserProfile parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  /**
   * Each call returns a new builder seeded from the shared default instance; the builder copies
   * that instance before its first change, so builders do not edit it.
   */
  public static UserProfileBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Returns the same shared object as getDefaultInstance, which every builder and the parser start
   * from, so it must not be changed through the public static setters.
   */
  public static UserProfile defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    // The protobuf runtime sends each request kind here; a request with no matching case leaves
    // the switch and ends in the UnsupportedOperationException below.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // A fresh message with empty strings and zero values, which the runtime then fills when
        // parsing or copying.
        return new UserProfile();
      }
      case NEW_BUILDER: {
        return new UserProfileBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          // The runtime reads these names together with the info string to bind schema fields to
          // the Java fields of this class, so renaming a field means renaming its entry here as
          // well.
          Object[] objects = new Object[] {
            "",
            "firstName_",
            "lastName_",
            "city_",
            "phone_",
            "email_",
            "gender_",
            "role_",
            "avatarUrl_",
            "isBanned_",
            "stripeOnboardingIsFinished_",
            "iyzicoOnboardingIsFinished_",
            "district_",
            "address_",
            "instagramLink_",
            "facebookLink_",
            "dialCode_",
            "isoCode_",
            "birthday_",
          };
          String info = "";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile read lets later calls skip the lock, and the second
        // read inside the lock keeps two racing threads from each installing their own parser.
        Parser<UserProfile> parser = PARSER;
        if (parser == null) {
          synchronized (UserProfile.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Always answers 1, meaning initialized, so the runtime runs no further check; the SET case
      // that follows has nothing to remember and returns null.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final UserProfile DEFAULT_INSTANCE;
  static {
    // Created and registered during class initialization, so DEFAULT_INSTANCE exists before any
    // builder, parser or dynamicMethod call can use it, and the runtime can look it up by class.
    UserProfile defaultInstance = new UserProfile();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UserProfile.class, defaultInstance);
  }

  public static UserProfile getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Filled lazily by the GET_PARSER case; volatile so a parser published by one thread is seen
   * fully built by the others.
   */
  private static volatile Parser<UserProfile> PARSER;

  /**
   * Mutable front end for making a message: each setter returns the builder so calls can be
   * chained, and the inherited build method yields the finished message.
   */
  public static final class UserProfileBuilder extends
      GeneratedMessageLite.Builder<
        UserProfile, UserProfileBuilder> implements
      MessageLiteOrBuilder {
    public UserProfileBuilder() {
      // Starts from the shared default instance, which copyOnWrite swaps for a private copy before
      // any setter writes.
      super(DEFAULT_INSTANCE);
    }

    /**
     * copyOnWrite must run before the static setter, otherwise the write could land on the shared
     * default instance or on a message already handed out; a null value then throws from the
     * static setter, leaving the fresh copy unchanged.
     */
    public UserProfileBuilder setId(String value) { copyOnWrite(); UserProfile.setId(instance, value); return this; }
    public UserProfileBuilder setFirstName(String value) { copyOnWrite(); UserProfile.setFirstName(instance, value); return this; }
    public UserProfileBuilder setLastName(String value) { copyOnWrite(); UserProfile.setLastName(instance, value); return this; }
    public UserProfileBuilder setCity(String value) { copyOnWrite(); UserProfile.setCity(instance, value); return this; }
    public UserProfileBuilder setPhone(String value) { copyOnWrite(); UserProfile.setPhone(instance, value); return this; }
    public UserProfileBuilder setEmail(String value) { copyOnWrite(); UserProfile.setEmail(instance, value); return this; }
    /**
     * Enum setters store only the wire number, through the static setters above.
     */
    public UserProfileBuilder setGender(GenderLocal value) { copyOnWrite(); UserProfile.setGender(instance, value); return this; }
    public UserProfileBuilder setRole(UserLocalRole value) { copyOnWrite(); UserProfile.setRole(instance, value); return this; }
    public UserProfileBuilder setAvatarUrl(String value) { copyOnWrite(); UserProfile.setAvatarUrl(instance, value); return this; }
    public UserProfileBuilder setStripeOnboardingIsFinished(boolean value) { copyOnWrite(); UserProfile.setStripeOnboardingIsFinished(instance, value); return this; }
    public UserProfileBuilder setIyzicoOnboardingIsFinished(boolean value) { copyOnWrite(); UserProfile.setIyzicoOnboardingIsFinished(instance, value); return this; }
    public UserProfileBuilder setDistrict(String value) { copyOnWrite(); UserProfile.setDistrict(instance, value); return this; }
    public UserProfileBuilder setAddress(String value) { copyOnWrite(); UserProfile.setAddress(instance, value); return this; }
    public UserProfileBuilder setInstagramLink(String value) { copyOnWrite(); UserProfile.setInstagramLink(instance, value); return this; }
    public UserProfileBuilder setFacebookLink(String value) { copyOnWrite(); UserProfile.setFacebookLink(instance, value); return this; }
    public UserProfileBuilder setDialCode(String value) { copyOnWrite(); UserProfile.setDialCode(instance, value); return this; }
    public UserProfileBuilder setIsoCode(String value) { copyOnWrite(); UserProfile.setIsoCode(instance, value); return this; }
    public UserProfileBuilder setBirthday(String value) { copyOnWrite(); UserProfile.setBirthday(instance, value); return this; }
  }

}
