/*
 * Supplies Spanish text for a payment interface: a fixed language tag, default texts for
 * MessageKey constants, per-country replacements for some of those texts, and readable sentences
 * for error codes. The constructor fills three shared static maps, and the three overriding
 * methods only read them, so the maps stay empty until the first instance is built.
 * getLocalizedMessage builds a NAME|CC string, looks in the country map first and otherwise reads
 * the per-key map; getErrorMessage reads the error map by the raw code. Many values are HTML
 * fragments or java.util.Formatter-style templates with %s or positional %1$s placeholders that
 * callers fill and render.
 */
package app.locale;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers the three lookups of MenuDetailsSuccessListener for Spanish. It keeps no instance
 * fields, so every instance reads the same static maps and two instances never disagree. Building
 * another instance repeats the same puts, which also restores any entry other code had replaced or
 * removed. Because the class is final it can't be subclassed, so changing a text means editing the
 * put calls in the constructor.
 */
public final class SpanishMessages implements MenuDetailsSuccessListener {
    /**
     * Default text per MessageKey constant, used whenever the country map has no entry for the
     * built NAME|CC string. Only the reference is final: the map is a public, mutable HashMap, so
     * code anywhere can add, replace or remove texts, and every instance sees the change at once.
     * If a constant has no put here, getLocalizedMessage returns null for any country without an
     * override. A second put with the same key replaces the first, because HashMap keeps the last
     * value.
     */
    public static final Map<MessageKey, String> messagesByKey = new HashMap<>();
    /**
     * Country overrides, keyed by a string that joins a MessageKey constant name, a vertical bar
     * and a two-letter upper-case country code, for example
     * "REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|US". These keys are plain strings, so a misspelled or
     * renamed constant leaves an entry that no lookup can reach, and the compiler reports nothing.
     * String keys are case-sensitive, so a built key ending in "|us" misses the "|US" entry, and
     * the default text comes back instead.
     */
    public static final Map<String, String> countryMessages = new HashMap<>();
    /**
     * Error-code text, keyed by the exact code string, with no country dimension. Two spellings
     * share this one map: upper-case codes with underscores, and lower-case codes whose texts deal
     * with signing in. Case-sensitive string keys keep the two groups from colliding, but an
     * incoming code must match its entry letter for letter. An unlisted code gives null from
     * getErrorMessage, so any fallback text has to come from the caller.
     */
    public static final Map<String, String> errorMessages = new HashMap<>();

    /**
     * Fills the three maps with literal pairs and takes no input, so each run produces the same
     * contents. Order matters only when a key is repeated within one map, where the later put
     * wins. Because the maps are static, the first instance publishes the data. Later instances
     * only overwrite entries with values equal to those already there, unless other code changed
     * them in between.
     */
    public SpanishMessages() {
        // Plain labels need no arguments. If a caller runs a value through a formatter, a literal
        // percent sign in it must be written as %%, or formatting may throw or misread it. None of
        // the labels before CONSENT_AGREEMENT_ATTRIBUTES contains one.
        messagesByKey.put(MessageKey.AGREE_AND_PAY, "Aceptar y pagar");
        // Holds a lower-case fragment rather than a sentence, so it reads correctly only when
        // shown after other text.
        messagesByKey.put(MessageKey.AND_OTHER_FUNDING_SOURCES, "y otras");
        messagesByKey.put(MessageKey.AUTHENTICATING, "Autenticando");
        messagesByKey.put(MessageKey.BACK_BUTTON, "Atrás");
        messagesByKey.put(MessageKey.BACKUP_FUNDING_SOURCE, "Garantía");
        messagesByKey.put(MessageKey.CANCEL, "Cancelar");
        // Card-type labels are mostly brand names kept as spelled in their own language, some of
        // them not Spanish at all, so they read the same whatever the locale. Editing one changes
        // only the label that its constant maps to.
        messagesByKey.put(MessageKey.CARDTYPE_AMERICANEXPRESS, "American Express");
        messagesByKey.put(MessageKey.CARDTYPE_CARTAAURA, "Carta Aura");
        // This constant and CARDTYPE_TARJETAAURORA map to equal text, so the two card types show
        // the same label. They remain separate map entries, and changing one leaves the other as
        // it is.
        messagesByKey.put(MessageKey.CARDTYPE_CARTEAURORE, "Tarjeta Aurora");
        messagesByKey.put(MessageKey.CARDTYPE_CARTAPREPAGATAPAYPAL, "Carta Prepagata PayPal");
        messagesByKey.put(MessageKey.CARDTYPE_CARTEBLEUE, "Carte Bancaire");
        messagesByKey.put(MessageKey.CARDTYPE_COFINOGA, "Cofinoga");
        messagesByKey.put(MessageKey.CARDTYPE_DELTA, "Delta");
        messagesByKey.put(MessageKey.CARDTYPE_DISCOVER, "Discover");
        messagesByKey.put(MessageKey.CARDTYPE_ELECTRON, "Electron");
        messagesByKey.put(MessageKey.CARDTYPE_JCB, "JCB");
        messagesByKey.put(MessageKey.CARDTYPE_MAESTRO, "Maestro");
        messagesByKey.put(MessageKey.CARDTYPE_MASTERCARD, "MasterCard");
        messagesByKey.put(MessageKey.CARDTYPE_POSTEPAY, "Postepay");
        // Accented and other non-ASCII letters appear directly in the string literals throughout,
        // so the source must be compiled with the encoding it was saved in, UTF-8 for example. A
        // mismatch can garble these texts.
        messagesByKey.put(MessageKey.CARDTYPE_4ETOILES, "4 étoiles");
        messagesByKey.put(MessageKey.CARDTYPE_TARJETAAURORA, "Tarjeta Aurora");
        messagesByKey.put(MessageKey.CARDTYPE_VISA, "Visa");
        messagesByKey.put(MessageKey.CHANGE_PAYMENT_METHOD, "Cambiar forma de pago");
        messagesByKey.put(MessageKey.CHECKING_ACCOUNT_FOR_INSTITUTION, "Corriente");
        messagesByKey.put(MessageKey.CHECKING_DEVICE, "Comprobando este dispositivo…");
        messagesByKey.put(MessageKey.CLEAR_CREDIT_CARD_INFO, "Borrar información de tarjeta");
        messagesByKey.put(MessageKey.CONFIRM, "Confirmar");
        messagesByKey.put(MessageKey.CONFIRM_CLEAR_CREDIT_CARD_INFO, "¿Seguro de que deseas borrar la información de la tarjeta?");
        messagesByKey.put(MessageKey.CONFIRM_CHARGE_CREDIT_CARD, "Cargar en tarjeta");
        messagesByKey.put(MessageKey.CONFIRM_LOG_OUT, "¿Seguro que deseas cerrar la sesión de PayPal?");
        messagesByKey.put(MessageKey.CONFIRM_SEND_PAYMENT, "Pagar");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_AGREE, "Aceptar");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_ATTRIBUTE_ACCOUNT_CREATION_DATE, "Fecha de creación de la cuenta");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_ATTRIBUTE_ACCOUNT_STATUS, "Estado de cuenta");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_ATTRIBUTE_ACCOUNT_TYPE, "Tipo de cuenta");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_ATTRIBUTE_ADDRESS, "Dirección");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_ATTRIBUTE_AGE_RANGE, "Intervalo de edad");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_ATTRIBUTE_DATE_OF_BIRTH, "Fecha de nacimiento");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_ATTRIBUTE_EMAIL_ADDRESS, "Dirección de correo");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_ATTRIBUTE_FULL_NAME, "Nombre completo");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_ATTRIBUTE_GENDER, "Sexo");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_ATTRIBUTE_LANGUAGE, "Idioma");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_ATTRIBUTE_LOCALE, "Región");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_ATTRIBUTE_PHONE, "Teléfono");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_ATTRIBUTE_TIME_ZONE, "Zona horaria");
        // One unindexed %s takes the whole list as a single argument. Under java.util.Formatter,
        // formatting with "Dirección, Idioma" gives "Compartir lo siguiente: Dirección, Idioma.";
        // the template already ends with a full stop, so the list passed in should not. Formatting
        // with no argument throws MissingFormatArgumentException, while extra arguments are
        // ignored.
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_ATTRIBUTES, "Compartir lo siguiente: %s.");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_EXPRESS_CHECKOUT, "Utilizar el pago totalmente integrado.");
        // The %s takes the name of whoever asks; with "Tienda" the line reads "Tienda te pide
        // que:". Several of the following consent texts, such as those opening with "Aceptes" or
        // "Le permitas", are subjunctive clauses that continue this "te pide que". The intro and
        // those items therefore read as one sentence, and their wording has to change together.
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_INTRO, "%s te pide que:");
        // The value is an HTML fragment in which %1$s becomes the href of the link around "formas
        // de pago". The attribute uses single quotes, so a link argument that contains one would
        // end the attribute early. The text has to go to a view that renders HTML rather than
        // plain text. Thirty countries override this default below.
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS, "Compartir las <a href='%1$s'>formas de pago</a> vinculadas a tu cuenta PayPal.");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_FUNDING_OPTIONS, "Activa la visualización de las opciones de pago para poder elegir.");
        // Takes three positional arguments: %1$s is the link target, and %2$s and %3$s each fill
        // one place in the sentence. Formatting with (L, "Tienda", "Tienda") gives "<a
        // href='L'>Autoriza los cargos</a> correspondientes a futuras compras en Tienda pagadas
        // con ... solicitados por Tienda." The MY, NZ, SG and US variants use %1$s alone, so
        // callers pass all three arguments whatever the country, and Formatter ignores the unused
        // ones.
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_FUTURE_PAYMENTS, "<a href='%1$s'>Autoriza los cargos</a> correspondientes a futuras compras en %2$s pagadas con PayPal. Indica a PayPal que pague todos los importes solicitados por %3$s.");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_LOYALTY_CARD, "Le permitas añadir y administrar su tarjeta de fidelización en tu cartera de PayPal.");
        // The first argument comes last in the Spanish word order, while %2$s and %3$s fill the
        // two links before it; the explicit indexes let the text order differ from the argument
        // order. With ("Tienda", P, T) the result is "Aceptes la <a href='P'>política de
        // privacidad</a> y las <a href='T'>condiciones de uso</a> de Tienda." Plain %s would bind
        // the arguments in text order and put the name into the first link.
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_MERCHANT_PRIVACY_POLICY, "Aceptes la <a href='%2$s'>política de privacidad</a> y las <a href='%3$s'>condiciones de uso</a> de %1$s.");
        // This default uses only %1$s, but its seven country variants below also use %2$s. Under
        // Formatter one argument is enough for the default but throws
        // MissingFormatArgumentException for AT, BE, CH, DE, GB, NL or PL. Callers therefore need
        // to pass two arguments every time, and the second is simply ignored here.
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_REQUEST_MONEY, "Le permitas <a href='%1$s'>solicitar dinero</a> en tu nombre hasta que retires el consentimiento.");
        // Same argument rule as the request text above: the default uses only %1$s, while its
        // country variants for the same seven codes add %2$s.
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_SEND_MONEY, "Le permitas <a href='%1$s'>enviar dinero</a> en tu nombre hasta que retires el consentimiento.");
        messagesByKey.put(MessageKey.CONSENT_AGREEMENT_TITLE, "Consentimiento");
        messagesByKey.put(MessageKey.EMAIL, "Correo");
        messagesByKey.put(MessageKey.ENVIRONMENT_MOCK_DATA, "Datos simulados");
        messagesByKey.put(MessageKey.ENVIRONMENT_SANDBOX, "Entorno de pruebas");
        // Holds the word alone with no placeholder, so any expiry date shown with it has to be
        // placed beside it rather than formatted into it. Passing a date as a format argument
        // would leave the text unchanged.
        messagesByKey.put(MessageKey.EXPIRES_ON_DATE, "Caduca");
        // A complete HTML block with a heading and one paragraph, taking no arguments. The country
        // variants below keep the same heading and change only the paragraph's wording, so a view
        // that shows this default can show them too.
        messagesByKey.put(MessageKey.FINANCIAL_INSTRUMENTS_LEGAL_DETAILS, "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las formas de pago que están disponibles para su uso.</p>");
        messagesByKey.put(MessageKey.FORGOT_PASSWORD, "¿Has olvidado la contraseña?");
        messagesByKey.put(MessageKey.FROM_ACCOUNT, "De");
        // Takes one positional argument; with "Tienda" it reads "¿Cómo te gustaría realizar los
        // pagos futuros a Tienda?". The leading inverted question mark is part of the literal, so
        // callers must not add one.
        messagesByKey.put(MessageKey.FUTURE_PAYMENT_METHOD_QUESTION, "¿Cómo te gustaría realizar los pagos futuros a %1$s?");
        // The single %s is the terms-of-use link target. The text uses &gt; entities, so it must
        // be shown as HTML to display correctly.
        messagesByKey.put(MessageKey.FUTURE_PAYMENT_LEGAL_DETAILS, "<h1><strong>Acuerdo de pagos futuros</strong></h1><p>Se utilizará la fuente de fondos predeterminada para realizar futuros pagos con PayPal desde este vendedor.</p><p>Para cancelar este acuerdo, inicia sesión en tu cuenta PayPal, ve a <strong>Perfil</strong> &gt; <strong>Opciones de cuenta</strong> &gt; <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor de la lista.</p><p>Se aplicará la sección Pagos periódicos de las <a href='%s'>Condiciones de uso de PayPal</a>.</p><p>Para asegurarte de que los pagos con tu cuenta PayPal funcionen correctamente, esta aplicación puede simular una pequeña transacción de prueba, pero no se transferirá dinero.</p>");
        messagesByKey.put(MessageKey.INTERNAL_ERROR, "Error interno");
        // Takes two link targets, in this order: %1$s for the terms link and %2$s for the
        // foreign-exchange law link. No countryMessages key names this constant, so a lookup falls
        // back to this text whatever country code is passed.
        messagesByKey.put(MessageKey.JAPANESE_COMPLIANCE_AGREEMENT, "<p>Al hacer clic en el botón siguiente, por el presente documento acepto las condiciones que figuran en las <a href='%1$s'>Condiciones de uso de PayPal</a> y declaro que cumplo las leyes y normas japonesas, incluidas las sanciones contra pagos a Corea del Norte e Irán que se establecen en la <a href='%2$s'>ley de divisas y comercio exterior</a> para completar la transacción.</p>");
        messagesByKey.put(MessageKey.LOG_IN, "Iniciar sesión");
        messagesByKey.put(MessageKey.LOG_IN_TO_PAYPAL, "Iniciar sesión con PayPal");
        messagesByKey.put(MessageKey.LOG_OUT_BUTTON, "Cerrar sesión");
        // LOG_OUT_BUTTON and LOG_OUT hold equal text but remain separate keys, so either one can
        // be reworded without touching the other.
        messagesByKey.put(MessageKey.LOG_OUT, "Cerrar sesión");
        messagesByKey.put(MessageKey.OK, "Aceptar");
        messagesByKey.put(MessageKey.PASSWORD, "Contraseña");
        messagesByKey.put(MessageKey.PAY_AFTER_DELIVERY, "Pago tras la entrega");
        messagesByKey.put(MessageKey.PAY_WITH, "Pagar con");
        messagesByKey.put(MessageKey.PAY_WITH_CARD, "Pagar con tarjeta");
        messagesByKey.put(MessageKey.PAYPAL_BALANCE, "Saldo de PayPal");
        messagesByKey.put(MessageKey.PAYPAL_CREDIT, "PayPal Credit");
        messagesByKey.put(MessageKey.PHONE, "Teléfono");
        messagesByKey.put(MessageKey.PIN, "PIN");
        messagesByKey.put(MessageKey.PREFERRED_PAYMENT_METHOD, "Forma de pago preferida");
        // The %s is the href of the privacy link; the text takes one argument, and the result is
        // HTML that needs a view able to render it.
        messagesByKey.put(MessageKey.PRIVACY, "PayPal protege tu <a href='%s'>privacidad</a> y tu información financiera.");
        messagesByKey.put(MessageKey.PROCESSING, "Proceso en curso");
        messagesByKey.put(MessageKey.REMEMBER_CARD, "Recordar tarjeta");
        messagesByKey.put(MessageKey.REQUEST_MONEY, "Solicitar dinero");
        // The single %s fills the heading; with "Enviar dinero" the block opens with
        // <h1><strong>Enviar dinero</strong></h1>. Every country variant below keeps that heading
        // placeholder, so one argument suits all of them. Their bodies differ in wording, and for
        // US also in the number of paragraphs.
        messagesByKey.put(MessageKey.REQUEST_OR_SEND_MONEY_LEGAL_DETAILS, "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a opciones de <strong>Iniciar sesión con PayPal</strong> en la configuración del <strong>Perfil</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del partner.</p>");
        messagesByKey.put(MessageKey.SAVINGS_ACCOUNT_FOR_INSTITUTION, "De ahorro");
        messagesByKey.put(MessageKey.SEND_MONEY, "Enviar dinero");
        messagesByKey.put(MessageKey.SERVER_PROBLEM, "Se ha producido un problema de comunicación con los servidores de PayPal. Inténtalo de nuevo.");
        messagesByKey.put(MessageKey.SESSION_EXPIRED_MESSAGE, "Vuelve a iniciar sesión en PayPal.");
        messagesByKey.put(MessageKey.SESSION_EXPIRED_TITLE, "La sesión ha caducado");
        messagesByKey.put(MessageKey.SHIPPING_ADDRESS, "Dirección de envío");
        messagesByKey.put(MessageKey.SIGN_UP, "¿No tienes una cuenta PayPal? Registrarse");
        messagesByKey.put(MessageKey.STAY_LOGGED_IN, "Mantener sesión abierta");
        // The %s carries an error code into the parentheses: formatting with "E12" gives "Error
        // del sistema (E12). Inténtalo de nuevo más tarde." The same sentence without a code
        // appears under PP_SERVICE_ERROR_JSON_PARSE_ERROR and under several codes in
        // errorMessages.
        messagesByKey.put(MessageKey.SYSTEM_ERROR_WITH_CODE, "Error del sistema (%s). Inténtalo de nuevo más tarde.");
        messagesByKey.put(MessageKey.TRY_AGAIN, "Inténtalo de nuevo");
        messagesByKey.put(MessageKey.TWO_FA_REQUIRED_ERROR, "No es posible iniciar sesión porque se ha activado la autenticación de dos factores para la cuenta.");
        messagesByKey.put(MessageKey.TWO_FACTOR_AUTH_TITLE, "Código de seguridad");
        // The six digits and five minutes are written into the text. Nothing in this class ties
        // them to real values, so if the code length or lifetime changes elsewhere, this text and
        // TWO_FACTOR_AUTH_ENTER_SECURITY_CODE must be edited by hand.
        messagesByKey.put(MessageKey.TWO_FACTOR_AUTH_SUBTITLE, "Envía un mensaje de texto a tu teléfono. El código de 6 dígitos que recibas será válido durante 5 minutos.");
        messagesByKey.put(MessageKey.TWO_FACTOR_AUTH_SENDING_DIALOG, "Envío de mensaje de texto");
        messagesByKey.put(MessageKey.TWO_FACTOR_AUTH_ENTER_SECURITY_CODE, "Introduce el código de seguridad de 6 dígitos");
        messagesByKey.put(MessageKey.TWO_FACTOR_AUTH_ENTER_MOBILE_NUMBER, "Tu número de teléfono móvil");
        messagesByKey.put(MessageKey.TWO_FACTOR_AUTH_SEND_SMS, "Enviar mensaje de texto");
        messagesByKey.put(MessageKey.TWO_FACTOR_AUTH_SEND_SMS_AGAIN, "Enviar mensaje de texto de nuevo");
        messagesByKey.put(MessageKey.TWO_FACTOR_AUTH_NO_ACTIVE_TOKENS_ERROR, "No es posible iniciar sesión porque se ha activado la autenticación de dos factores para la cuenta. Para activar tu clave de seguridad, visita el sitio web de PayPal.");
        messagesByKey.put(MessageKey.UNAUTHORIZED_DEVICE_MESSAGE, "No se admiten pagos desde este dispositivo.");
        messagesByKey.put(MessageKey.UNAUTHORIZED_DEVICE_TITLE, "Dispositivo no autorizado");
        messagesByKey.put(MessageKey.UNAUTHORIZED_MERCHANT_MESSAGE, "No se permiten los pagos a este vendedor (Id. de cliente no válido).");
        messagesByKey.put(MessageKey.UNAUTHORIZED_MERCHANT_TITLE, "Vendedor no válido");
        messagesByKey.put(MessageKey.UNEXPECTED_PAYMENT_FLOW, "Ha habido un problema al procesar el pago. Inténtalo de nuevo.");
        messagesByKey.put(MessageKey.UNKNOWN_FUNDING_SOURCE, "Fuente no identificada");
        messagesByKey.put(MessageKey.WE_ARE_SORRY, "Lo sentimos");
        messagesByKey.put(MessageKey.YOUR_ORDER, "Tu pedido");
        messagesByKey.put(MessageKey.ANDROID_OS_TOO_OLD, "Este dispositivo no puede comunicarse con PayPal porque esta versión de Android es demasiado antigua. Actualiza la versión de Android o prueba con un dispositivo más nuevo.");
        messagesByKey.put(MessageKey.CLEAR_CC_ALERT_TITLE, "¿Borrar tarjeta?");
        messagesByKey.put(MessageKey.CONSENT_FAILED_ALERT_TITLE, "Error en el consentimiento");
        messagesByKey.put(MessageKey.CONNECTION_FAILED_TITLE, "Error de conexión");
        messagesByKey.put(MessageKey.LOGIN_FAILED_ALERT_TITLE, "Error de inicio de sesión");
        messagesByKey.put(MessageKey.LOGIN_WITH_EMAIL, "Iniciar sesión con contraseña");
        messagesByKey.put(MessageKey.LOGIN_WITH_PHONE, "Iniciar sesión con PIN");
        messagesByKey.put(MessageKey.ONE_MOMENT, "Un momento…");
        messagesByKey.put(MessageKey.PAY_FAILED_ALERT_TITLE, "Error en el pago");
        messagesByKey.put(MessageKey.SCAN_CARD_ICON_DESCRIPTION, "Escanear");
        messagesByKey.put(MessageKey.TWO_FACTOR_AUTH_INVALID_ONE_TIME_PASSWORD, "Código de seguridad incorrecto. Inténtalo de nuevo.");
        messagesByKey.put(MessageKey.VIA_LABEL, "Mediante");
        // Equal to the generic system-error sentence used for several codes in errorMessages.
        // Because it is looked up by constant through getLocalizedMessage, it can take a country
        // override, which getErrorMessage texts cannot.
        messagesByKey.put(MessageKey.PP_SERVICE_ERROR_JSON_PARSE_ERROR, "Error del sistema. Inténtalo de nuevo más tarde.");

        // Thirty country replacements for CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS, each keeping
        // the %1$s link argument, so callers need no per-country argument handling. Many lines
        // repeat one of a few sentences, but each key has its own literal, so rewording a shared
        // sentence means editing every line that carries it. A country with no entry here, FR for
        // instance, gets the default from messagesByKey.
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|AT", "Compartir información sobre las <a href='%1$s'>fuentes de fondos</a> vinculadas a tu cuenta PayPal.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|BE", "Compartir la información sobre las <a href='%1$s'>fuentes de fondos</a> vinculadas a tu cuenta PayPal.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|BG", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|CH", "Compartir información sobre las <a href='%1$s'>fuentes de fondos</a> vinculadas a tu cuenta PayPal.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|CY", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|CZ", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|DE", "Compartir información sobre las <a href='%1$s'>fuentes de fondos</a> vinculadas a tu cuenta PayPal.");
        // DK, NO and SE keep the default's "formas de pago" link label, where most other countries
        // say "fuentes de fondos". These three also have no FINANCIAL_INSTRUMENTS_LEGAL_DETAILS
        // variant, so their detail text is the default body.
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|DK", "Compartir información sobre las <a href='%1$s'>formas de pago</a> vinculadas a tu cuenta PayPal.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|EE", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|ES", "Compartir información con ellos sobre las <a href='%1$s'>fuentes de fondos</a> vinculadas a tu cuenta PayPal.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|FI", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|GB", "Compartir las <a href='%1$s'>fuentes de fondos</a> vinculadas a tu cuenta PayPal.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|GR", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|HU", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|IE", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|IT", "Compartir las <a href='%1$s'>fuentes de fondos</a> vinculadas a tu cuenta PayPal.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|LI", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|LT", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|LU", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|LV", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|MT", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|NL", "Compartir la información sobre las <a href='%1$s'>fuentes de fondos</a> vinculadas a tu cuenta PayPal.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|NO", "Compartir información sobre las <a href='%1$s'>formas de pago</a> vinculadas a tu cuenta PayPal.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|PL", "Compartir la información sobre las <a href='%1$s'>fuentes de fondos</a> vinculadas a tu cuenta PayPal.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|PT", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|SE", "Compartir información sobre las <a href='%1$s'>formas de pago</a> vinculadas a tu cuenta PayPal.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|SI", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|SK", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|SM", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_FINANCIAL_INSTRUMENTS|VA", "Compartir tus <a href='%1$s'>fuentes de fondos</a> en tu nombre hasta que retires el consentimiento.");

        // Six country versions of the future-payments consent. AU and CN wrap the default sentence
        // in a paragraph, keep all three placeholders, and add a second paragraph whose link
        // target is written into the literal instead of passed in. MY, NZ, SG and US use only
        // %1$s. Because the default needs three arguments, callers pass three for every country,
        // and Formatter ignores any that a variant doesn't use.
        countryMessages.put("CONSENT_AGREEMENT_FUTURE_PAYMENTS|AU", "<p><a href='%1$s'>Autoriza los cargos</a> correspondientes a futuras compras en %2$s pagadas con PayPal. Indica a PayPal que pague todos los importes solicitados por %3$s.</p><p>Consulta el <a href='https://www.paypal.com/webapps/mpp/ua/recurringpymts-full'>Acuerdo de pagos periódicos y facturación de PayPal</a> para obtener más información.</p>");
        countryMessages.put("CONSENT_AGREEMENT_FUTURE_PAYMENTS|CN", "<p><a href='%1$s'>Autoriza los cargos</a> correspondientes a futuras compras en %2$s pagadas con PayPal. Indica a PayPal que pague todos los importes solicitados por %3$s.</p><p>Consulta el <a href='https://cms.paypal.com/c2/cgi-bin/?cmd=_render-content&content_ID=ua/UserAgreement_full'>Acuerdo de pagos periódicos y facturación de PayPal</a> para obtener más información.</p>");
        countryMessages.put("CONSENT_AGREEMENT_FUTURE_PAYMENTS|MY", "<a href='%1$s'>Autoriza los cargos</a> correspondientes a futuras compras pagadas con PayPal. Autoriza y solicita a PayPal que pague todos los importes.");
        countryMessages.put("CONSENT_AGREEMENT_FUTURE_PAYMENTS|NZ", "<a href='%1$s'>Autoriza los cargos</a> correspondientes a futuras compras pagadas con PayPal. Autoriza y solicita a PayPal que pague todos los importes.");
        countryMessages.put("CONSENT_AGREEMENT_FUTURE_PAYMENTS|SG", "<a href='%1$s'>Autoriza los cargos</a> correspondientes a futuras compras pagadas con PayPal. Autoriza y solicita a PayPal que pague todos los importes.");
        // The US text places the %1$s link near the end, around the additional-terms phrase, where
        // the default puts it at the start.
        countryMessages.put("CONSENT_AGREEMENT_FUTURE_PAYMENTS|US", "Preaprueba pagos futuros realizados desde tu cuenta PayPal sin iniciar sesión en PayPal cada vez. <a href='%1$s'>Consulta las condiciones adicionales</a>, incluidas las formas de pago y cómo se cancelan los pagos futuros.");

        // The request-money variants put the second argument before the link: with (L, "Tienda")
        // the text reads "Permitas a Tienda <a href='L'>solicitar dinero</a> en tu nombre hasta
        // que retires el consentimiento." Swapping the indexes in a literal would put the name
        // into the href.
        countryMessages.put("CONSENT_AGREEMENT_REQUEST_MONEY|AT", "Permitas a %2$s <a href='%1$s'>solicitar dinero</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_REQUEST_MONEY|BE", "Permitas a %2$s <a href='%1$s'>solicitar dinero</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_REQUEST_MONEY|CH", "Permitas a %2$s <a href='%1$s'>solicitar dinero</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_REQUEST_MONEY|DE", "Permitas a %2$s <a href='%1$s'>solicitar dinero</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_REQUEST_MONEY|GB", "Permitas a %2$s <a href='%1$s'>solicitar dinero</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_REQUEST_MONEY|NL", "Permitas a %2$s <a href='%1$s'>solicitar dinero</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_REQUEST_MONEY|PL", "Permitas a %2$s <a href='%1$s'>solicitar dinero</a> en tu nombre hasta que retires el consentimiento.");

        // Uses the same seven country codes and the same argument order as the request-money
        // group: %1$s is the link, and %2$s is the name placed before it. A country added to one
        // group but not the other would get the two-argument text for one action and the default
        // for the other.
        countryMessages.put("CONSENT_AGREEMENT_SEND_MONEY|AT", "Permitas a %2$s <a href='%1$s'>enviar dinero</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_SEND_MONEY|BE", "Permitas a %2$s <a href='%1$s'>enviar dinero</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_SEND_MONEY|CH", "Permitas a %2$s <a href='%1$s'>enviar dinero</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_SEND_MONEY|DE", "Permitas a %2$s <a href='%1$s'>enviar dinero</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_SEND_MONEY|GB", "Permitas a %2$s <a href='%1$s'>enviar dinero</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_SEND_MONEY|NL", "Permitas a %2$s <a href='%1$s'>enviar dinero</a> en tu nombre hasta que retires el consentimiento.");
        countryMessages.put("CONSENT_AGREEMENT_SEND_MONEY|PL", "Permitas a %2$s <a href='%1$s'>enviar dinero</a> en tu nombre hasta que retires el consentimiento.");

        // The legal-detail variants keep the default heading and have no placeholder; only the
        // paragraph changes. The set of codes differs from the consent group above: DK, NO, SE and
        // GB have a consent variant but none here. For those four, getLocalizedMessage returns the
        // default body while their consent line is country-specific.
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|AT", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|BE", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte información sobre las fuentes de fondos disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|BG", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|CH", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|CY", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|CZ", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|DE", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|EE", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|ES", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|FI", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|GR", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|HU", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|IE", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|IT", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|LI", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|LT", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|LU", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|LV", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|MT", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|NL", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte información sobre las fuentes de fondos disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|PL", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte información sobre las fuentes de fondos disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|PT", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|SI", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|SK", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|SM", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");
        countryMessages.put("FINANCIAL_INSTRUMENTS_LEGAL_DETAILS|VA", "<h1><strong>Formas de pago</strong></h1><p>PayPal solo comparte las fuentes de fondos que están disponibles para su uso.</p>");

        // The future-payment legal variants differ in placeholders. AU, BR, CN, MX and US contain
        // none, while GB, HK, JP, MY, NZ and SG keep one %s for the terms link, as the default
        // does. Passing the link argument works for all of them, since Formatter ignores an unused
        // argument. Formatting with no argument, however, throws MissingFormatArgumentException
        // for the countries that keep %s.
        countryMessages.put("FUTURE_PAYMENT_LEGAL_DETAILS|AU", "<h1><strong>Acuerdo de pagos futuros</strong></h1><p>Para asegurarte de que se puedan realizar cargos en tu cuenta PayPal en el futuro, esta aplicación puede simular una pequeña transacción de prueba, pero no se transferirá dinero.</p><p>Se utilizará la forma de pago predeterminada (el saldo de PayPal, cuenta bancaria, tarjeta de débito o una tarjeta de crédito vinculada, por este orden) para pagar las compras con PayPal. Ten en cuenta que si no hay fondos suficientes en la forma de pago predeterminada para cubrir la compra, el banco o la entidad emisora de la tarjeta pueden cargarte una comisión.</p><p>Para cancelar este acuerdo, inicia sesión en tu cuenta PayPal y ve a <strong>Perfil</strong>, a continuación haz clic en <strong>Opciones de cuenta</strong> y en el vínculo <strong>Cambiar</strong> situado junto a la opción “Iniciar sesión con PayPal”.</p>");
        countryMessages.put("FUTURE_PAYMENT_LEGAL_DETAILS|BR", "<h1><strong>Acuerdo de pagos futuros</strong></h1><p>Para asegurarte de que se puedan realizar cargos en tu cuenta PayPal en el futuro, esta aplicación puede simular una pequeña transacción de prueba, pero no se realizará ningún pago.</p><p>Se utilizará el saldo de PayPal o la tarjeta de débito o crédito principal para pagar las compras con PayPal.</p><p>Para cancelar este acuerdo, inicia sesión en tu cuenta PayPal y ve a <strong>Perfil</strong> &gt; <strong>Opciones de cuenta</strong> &gt; <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor de la lista.</p>");
        countryMessages.put("FUTURE_PAYMENT_LEGAL_DETAILS|CN", "<h1><strong>Acuerdo de pagos futuros</strong></h1><p>Para asegurarte de que se puedan realizar cargos en tu cuenta PayPal en el futuro, esta aplicación puede simular una pequeña transacción de prueba, pero no se realizará ningún pago.</p><p>Se utilizará la forma de pago predeterminada para pagar las compras con PayPal.</p><p>Para cancelar este acuerdo, inicia sesión en tu cuenta PayPal, ve a <strong>Perfil</strong> &gt; <strong>Opciones de cuenta</strong> &gt; <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor de la lista.</p>");
        // This GB text reads the same as the default, so for GB the result equals the fallback;
        // the entry only decides which map supplies the text.
        countryMessages.put("FUTURE_PAYMENT_LEGAL_DETAILS|GB", "<h1><strong>Acuerdo de pagos futuros</strong></h1><p>Se utilizará la fuente de fondos predeterminada para realizar futuros pagos con PayPal desde este vendedor.</p><p>Para cancelar este acuerdo, inicia sesión en tu cuenta PayPal, ve a <strong>Perfil</strong> &gt; <strong>Opciones de cuenta</strong> &gt; <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor de la lista.</p><p>Se aplicará la sección Pagos periódicos de las <a href='%s'>Condiciones de uso de PayPal</a>.</p><p>Para asegurarte de que los pagos con tu cuenta PayPal funcionen correctamente, esta aplicación puede simular una pequeña transacción de prueba, pero no se transferirá dinero.</p>");
        // HK, JP, MY, NZ and SG share one text under the heading "Autorización de pagos futuros".
        // It uses typographic quotation marks, which, like accented letters, depend on the source
        // encoding.
        countryMessages.put("FUTURE_PAYMENT_LEGAL_DETAILS|HK", "<h1><strong>Autorización de pagos futuros</strong></h1><p>Para asegurarte de que se puedan realizar cargos en tu cuenta PayPal en el futuro, esta aplicación puede simular una pequeña transacción de prueba, pero no se realizará ningún pago.</p><p>Se utilizará la forma de pago predeterminada para pagar las compras con PayPal.</p><p>Para cancelar esta autorización, inicia sesión en tu cuenta PayPal, ve a <strong>Perfil</strong> &gt; <strong>Configuración de cuenta</strong> &gt; <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor de la lista.</p><p>Para obtener más información, consulta la sección “Pagos con aprobación previa” de las <a href='%s'>Condiciones de uso de PayPal</a>.</p>");
        countryMessages.put("FUTURE_PAYMENT_LEGAL_DETAILS|JP", "<h1><strong>Autorización de pagos futuros</strong></h1><p>Para asegurarte de que se puedan realizar cargos en tu cuenta PayPal en el futuro, esta aplicación puede simular una pequeña transacción de prueba, pero no se realizará ningún pago.</p><p>Se utilizará la forma de pago predeterminada para pagar las compras con PayPal.</p><p>Para cancelar esta autorización, inicia sesión en tu cuenta PayPal, ve a <strong>Perfil</strong> &gt; <strong>Configuración de cuenta</strong> &gt; <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor de la lista.</p><p>Para obtener más información, consulta la sección “Pagos con aprobación previa” de las <a href='%s'>Condiciones de uso de PayPal</a>.</p>");
        countryMessages.put("FUTURE_PAYMENT_LEGAL_DETAILS|MX", "<h1><strong>Acuerdo de pagos futuros</strong></h1><p>Para asegurarte de que se puedan realizar cargos en tu cuenta PayPal en el futuro, esta aplicación puede simular una pequeña transacción de prueba, pero no se realizará ningún pago.</p><p>Se utilizará el saldo de PayPal o la tarjeta de débito o crédito principal para pagar las compras con PayPal.</p><p>Para cancelar este acuerdo, inicia sesión en tu cuenta PayPal y ve a <strong>Perfil</strong> &gt; <strong>Opciones de cuenta</strong> &gt; <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor de la lista.</p>");
        countryMessages.put("FUTURE_PAYMENT_LEGAL_DETAILS|MY", "<h1><strong>Autorización de pagos futuros</strong></h1><p>Para asegurarte de que se puedan realizar cargos en tu cuenta PayPal en el futuro, esta aplicación puede simular una pequeña transacción de prueba, pero no se realizará ningún pago.</p><p>Se utilizará la forma de pago predeterminada para pagar las compras con PayPal.</p><p>Para cancelar esta autorización, inicia sesión en tu cuenta PayPal, ve a <strong>Perfil</strong> &gt; <strong>Configuración de cuenta</strong> &gt; <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor de la lista.</p><p>Para obtener más información, consulta la sección “Pagos con aprobación previa” de las <a href='%s'>Condiciones de uso de PayPal</a>.</p>");
        countryMessages.put("FUTURE_PAYMENT_LEGAL_DETAILS|NZ", "<h1><strong>Autorización de pagos futuros</strong></h1><p>Para asegurarte de que se puedan realizar cargos en tu cuenta PayPal en el futuro, esta aplicación puede simular una pequeña transacción de prueba, pero no se realizará ningún pago.</p><p>Se utilizará la forma de pago predeterminada para pagar las compras con PayPal.</p><p>Para cancelar esta autorización, inicia sesión en tu cuenta PayPal, ve a <strong>Perfil</strong> &gt; <strong>Configuración de cuenta</strong> &gt; <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor de la lista.</p><p>Para obtener más información, consulta la sección “Pagos con aprobación previa” de las <a href='%s'>Condiciones de uso de PayPal</a>.</p>");
        countryMessages.put("FUTURE_PAYMENT_LEGAL_DETAILS|SG", "<h1><strong>Autorización de pagos futuros</strong></h1><p>Para asegurarte de que se puedan realizar cargos en tu cuenta PayPal en el futuro, esta aplicación puede simular una pequeña transacción de prueba, pero no se realizará ningún pago.</p><p>Se utilizará la forma de pago predeterminada para pagar las compras con PayPal.</p><p>Para cancelar esta autorización, inicia sesión en tu cuenta PayPal, ve a <strong>Perfil</strong> &gt; <strong>Configuración de cuenta</strong> &gt; <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor de la lista.</p><p>Para obtener más información, consulta la sección “Pagos con aprobación previa” de las <a href='%s'>Condiciones de uso de PayPal</a>.</p>");
        // The US text lists the order in which funding sources are charged and has no %s, so the
        // terms link that callers pass is not shown for US.
        countryMessages.put("FUTURE_PAYMENT_LEGAL_DETAILS|US", "<h1><strong>Acuerdo de pagos futuros</strong></h1><p>PayPal usará primero el saldo de la cuenta PayPal para pagar las compras. Si este no cubre el total de la compra, para realizar el pago se utilizarán tu cuenta bancaria, PayPal Credit, la tarjeta de débito, de crédito o el cargo en cuenta bancaria, en este orden.</p><p>Para cancelar este acuerdo, ve a www.paypal.com <strong>Perfil</strong> &gt; <strong>Opciones de cuenta</strong> &gt; <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor de la lista.</p><p>Es posible que tengas que autorizar un pequeño pago para asegurarte de que se pueden realizar cargos en tu cuenta PayPal en el futuro. La autorización se anulará y no se realizará cargo alguno.</p>");

        // Both overrides equal the default text, so AU and GB callers see no difference. The
        // entries still satisfy the containsKey check, so the text comes from the country map.
        countryMessages.put("LOG_IN_TO_PAYPAL|AU", "Iniciar sesión con PayPal");
        countryMessages.put("LOG_IN_TO_PAYPAL|GB", "Iniciar sesión con PayPal");

        // Every variant keeps the heading %s, so the single argument of the default fits all of
        // them. The US entry stops after the consent-withdrawal paragraph, without the closing
        // liability paragraph that the others have. Some codes here, such as AD, AL, BA, HR, IS,
        // RO, RU, TR, UA and ZA, have no override in any other group.
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|AD", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|AL", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        // AT, CH and DE share the wording that names a partner and describes a gear icon, so a
        // change to that wording has to be made on all three lines.
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|AT", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el partner.</p><p>Para retirar el consentimiento, inicia sesión en tu cuenta PayPal y haz clic en el icono de la rueda dentada. Ve a <strong>Seguridad</strong>, selecciona <strong>Iniciar sesión con PayPal</strong> y elimina a este partner.</p><p>PayPal no es responsable las acciones o errores por parte del partner.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|AU", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a opciones de <strong>Iniciar sesión con PayPal</strong> en la configuración del <strong>Perfil</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del partner.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|BA", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|BE", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en tu cuenta PayPal, ve a opciones de <strong>Iniciar sesión con PayPal</strong> en la configuración del <strong>Perfil</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|BG", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|CH", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el partner.</p><p>Para retirar el consentimiento, inicia sesión en tu cuenta PayPal y haz clic en el icono de la rueda dentada. Ve a <strong>Seguridad</strong>, selecciona <strong>Iniciar sesión con PayPal</strong> y elimina a este partner.</p><p>PayPal no es responsable las acciones o errores por parte del partner.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|CY", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|CZ", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|DE", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el partner.</p><p>Para retirar el consentimiento, inicia sesión en tu cuenta PayPal y haz clic en el icono de la rueda dentada. Ve a <strong>Seguridad</strong>, selecciona <strong>Iniciar sesión con PayPal</strong> y elimina a este partner.</p><p>PayPal no es responsable las acciones o errores por parte del partner.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|DK", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en tu cuenta PayPal, ve a las opciones de <strong>Iniciar sesión con PayPal</strong> en la configuración del <strong>Perfil</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|EE", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        // The ES entry is longer than the rest because it gives two navigation paths for
        // withdrawing consent. It is still one HTML string with the same single placeholder.
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|ES", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en tu cuenta PayPal, haz clic en el icono de rueda dentada en la esquina superior derecha, selecciona <strong>Centro de seguridad</strong>, selecciona <strong>Iniciar sesión con PayPal</strong> y elimina al vendedor. Si aún utilizas el sitio web clásico, ve a <strong>Mi perfil</strong>, selecciona <strong>Configuración de cuenta</strong>, selecciona <strong>Iniciar sesión con PayPal</strong> y elimina al vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|FI", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|GB", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el partner.</p><p>Para retirar el consentimiento, inicia sesión en tu cuenta PayPal y, a continuación, en la configuración de <strong>Perfil</strong>, ve a <strong>Iniciar sesión con PayPal</strong> y elimina a este partner.</p><p>PayPal no es responsable las acciones o errores por parte del partner.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|GR", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|HR", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|HU", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|IE", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|IS", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|IT", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.it, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|LI", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|LT", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|LU", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|LV", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|MT", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|NL", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en tu cuenta PayPal, ve a opciones de <strong>Iniciar sesión con PayPal</strong> en la configuración del <strong>Perfil</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|NO", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en tu cuenta PayPal, ve a las opciones de <strong>Iniciar sesión con PayPal</strong> en la configuración del <strong>Perfil</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|PL", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en tu cuenta PayPal, ve a opciones de <strong>Iniciar sesión con PayPal</strong> en la configuración del <strong>Perfil</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|PT", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|RO", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|RU", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el partner.</p><p>Para retirar el consentimiento, inicia sesión en paypal.ru, haz clic en el icono de la rueda dentada en la esquina superior derecha, selecciona la pestaña <strong>Seguridad</strong> y elimina a este partner en la opción <strong>Iniciar sesión con PayPal</strong>.</p><p>PayPal no es responsable las acciones o errores por parte del partner.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|SE", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en tu cuenta PayPal, ve a las opciones de <strong>Iniciar sesión con PayPal</strong> en la configuración del <strong>Perfil</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|SI", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|SK", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|SM", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|TR", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com.tr, haz clic en el icono de rueda dentada de la esquina superior derecha, selecciona la pestaña <strong>Seguridad</strong> y elimina a este partner en la opción <strong>Iniciar sesión con PayPal</strong>.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|UA", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|US", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a opciones de <strong>Iniciar sesión con PayPal</strong> en la configuración del <strong>Perfil</strong> y elimina a este vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|VA", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");
        countryMessages.put("REQUEST_OR_SEND_MONEY_LEGAL_DETAILS|ZA", "<h1><strong>%s</strong></h1><p>Los detalles pertinentes de la transacción se compartirán con el vendedor.</p><p>Para retirar el consentimiento, inicia sesión en paypal.com, ve a <strong>Perfil</strong>, <strong>Seguridad</strong>, busca <strong>Iniciar sesión con PayPal</strong> y elimina a este vendedor.</p><p>PayPal no es responsable las acciones o errores por parte del vendedor.</p>");


        // Error texts keyed by upper-case codes. The lookup is exact, so an entry is found only
        // when the caller passes the code in exactly this spelling; no prefix or pattern matching
        // is done.
        errorMessages.put("AMOUNT_MISMATCH", "El importe total de los artículos del carro de la compra no coincide con el importe de la venta.");
        errorMessages.put("AUTHORIZATION_ALREADY_COMPLETED", "Esta autorización ya se ha completado.");
        errorMessages.put("AUTHORIZATION_CANNOT_BE_VOIDED", "El estado de la autorización no se puede anular.");
        errorMessages.put("AUTHORIZATION_EXPIRED", "La autorización ha caducado.");
        errorMessages.put("AUTHORIZATION_ID_DOES_NOT_EXIST", "El Id. de autorización solicitado no existe.");
        errorMessages.put("AUTHORIZATION_VOIDED", "La autorización se ha anulado.");
        errorMessages.put("CANNOT_REAUTH_CHILD_AUTHORIZATION", "Solo puedes volver a validar la autorización original, no una nueva autorización.");
        errorMessages.put("CANNOT_REAUTH_INSIDE_HONOR_PERIOD", "No se permite realizar una nueva autorización durante el período de tramitación.");
        errorMessages.put("CAPTURE_AMOUNT_LIMIT_EXCEEDED", "El importe supera el límite permitido.");
        errorMessages.put("CARD_TOKEN_PAYER_MISMATCH", "No es posible acceder a la información de la tarjeta guardada.");
        errorMessages.put("CREDIT_CARD_CVV_CHECK_FAILED", "La información de la tarjeta no es válida. Corrígela y vuelve a enviarla.");
        errorMessages.put("CREDIT_CARD_REFUSED", "Tarjeta rechazada.");
        errorMessages.put("CURRENCY_MISMATCH", "La divisa de la captura debe ser igual que la divisa de la autorización.");
        errorMessages.put("CURRENCY_NOT_ALLOWED", "Actualmente, PayPal no admite esta divisa.");
        // DATA_RETRIEVAL, DUPLICATE_REQUEST_ID, INTERNAL_SERVICE_ERROR, INVALID_RESOURCE_ID,
        // REQUIRED_SCOPE_MISSING, UNKNOWN_ERROR and INVALID_EXPERIENCE_PROFILE_ID each map to the
        // same generic sentence. The shown text therefore can't tell these causes apart, so the
        // caller has to keep the code itself where the cause matters.
        errorMessages.put("DATA_RETRIEVAL", "Error del sistema. Inténtalo de nuevo más tarde.");
        errorMessages.put("DUPLICATE_REQUEST_ID", "Error del sistema. Inténtalo de nuevo más tarde.");
        errorMessages.put("EXPIRED_CREDIT_CARD", "La tarjeta ha caducado");
        // The \n escape puts a real line break into the message, so the view that shows it must
        // honour line breaks, or the two sentences run together.
        errorMessages.put("EXPIRED_CREDIT_CARD_TOKEN", "La información de esta tarjeta ya no figura en nuestros registros.\nVuelve a enviarla.");
        errorMessages.put("FEATURE_UNSUPPORTED_FOR_PAYEE", "Función no admitida para este proveedor.");
        errorMessages.put("FULL_REFUND_NOT_ALLOWED_AFTER_PARTIAL_REFUND", "Parte del importe de esta transacción ya se ha reembolsado.");
        errorMessages.put("IMMEDIATE_PAY_NOT_SUPPORTED", "Pago inmediato no compatible con la finalidad pasada.");
        errorMessages.put("INSTRUMENT_DECLINED", "No se ha aceptado la forma de pago seleccionada. Elige otra forma de pago.");
        errorMessages.put("INSUFFICIENT_FUNDS", "El comprador no puede pagar: saldo insuficiente.");
        errorMessages.put("INTERNAL_SERVICE_ERROR", "Error del sistema. Inténtalo de nuevo más tarde.");
        errorMessages.put("INVALID_ACCOUNT_NUMBER", "Ese número de cuenta no existe.");
        errorMessages.put("INVALID_ARGUMENT", "Transacción rechazada debido a un argumento no válido");
        errorMessages.put("INVALID_CITY_STATE_ZIP", "Combinación de ciudad/estado/código postal no válida.");
        errorMessages.put("INVALID_FACILITATOR_CONFIGURATION", "Esta transacción no se puede procesar debido a una configuración del facilitador no válida.");
        // Unlike SYSTEM_ERROR_WITH_CODE, the detail in parentheses here is part of the literal and
        // takes no argument.
        errorMessages.put("INVALID_PAYER_ID", "Error del sistema (Id. de pagador no válido). Inténtalo de nuevo más tarde.");
        errorMessages.put("INVALID_RESOURCE_ID", "Error del sistema. Inténtalo de nuevo más tarde.");
        // PAYEE_ACCOUNT_INVALID and PAYEE_ACCOUNT_NO_CONFIRMED_EMAIL share one text, as do
        // PAYEE_ACCOUNT_LOCKED_OR_CLOSED and PAYEE_ACCOUNT_RESTRICTED. Each code still has its own
        // entry, so either one of a pair can be reworded alone.
        errorMessages.put("PAYEE_ACCOUNT_INVALID", "El correo electrónico de la cuenta del proveedor no está confirmado.");
        errorMessages.put("PAYEE_ACCOUNT_LOCKED_OR_CLOSED", "Este proveedor no puede recibir pagos en este momento.");
        errorMessages.put("PAYEE_ACCOUNT_NO_CONFIRMED_EMAIL", "El correo electrónico de la cuenta del proveedor no está confirmado.");
        errorMessages.put("PAYEE_ACCOUNT_RESTRICTED", "Este proveedor no puede recibir pagos en este momento.");
        errorMessages.put("PAYER_ACCOUNT_LOCKED_OR_CLOSED", "La cuenta está bloqueada o cerrada.");
        errorMessages.put("PAYER_ACCOUNT_RESTRICTED", "Tu cuenta está restringida.");
        errorMessages.put("PAYER_CANNOT_PAY", "No puedes ingresar fondos para esta transacción con PayPal.");
        errorMessages.put("PAYER_EMPTY_BILLING_ADDRESS", "La dirección de facturación es obligatoria para transacciones con tarjetas de crédito que no sean de PayPal.");
        errorMessages.put("PAYER_ID_MISSING_FOR_CARD_TOKEN", "No es posible acceder a la información de la tarjeta guardada.");
        errorMessages.put("PAYMENT_APPROVAL_EXPIRED", "La aprobación del pago ha caducado.");
        errorMessages.put("PAYMENT_EXPIRED", "El pago ha caducado.");
        errorMessages.put("PAYMENT_NOT_APPROVED_FOR_EXECUTION", "El pagador no ha aprobado el pago.");
        errorMessages.put("PAYMENT_REQUEST_ID_INVALID", "El Id. de la solicitud de PayPal no es válido. Inténtalo de nuevo más tarde.");
        errorMessages.put("PAYMENT_STATE_INVALID", "Esta solicitud no es válida debido al estado actual del pago.");
        errorMessages.put("PERMISSION_DENIED", "No se permite la operación solicitada.");
        errorMessages.put("REFUND_EXCEEDED_TRANSACTION_AMOUNT", "El reembolso solicitado supera el importe de la transacción original.");
        errorMessages.put("REFUND_TIME_LIMIT_EXCEEDED", "Esta transacción se considera demasiado antigua para ser objeto de reembolso.");
        errorMessages.put("REQUIRED_SCOPE_MISSING", "Error del sistema. Inténtalo de nuevo más tarde.");
        errorMessages.put("TOO_MANY_REAUTHORIZATIONS", "No se permiten más autorizaciones nuevas para esta autorización.");
        errorMessages.put("TRANSACTION_ALREADY_REFUNDED", "El importe de esta transacción ya se ha reembolsado.");
        errorMessages.put("TRANSACTION_LIMIT_EXCEEDED", "El importe supera el límite permitido.");
        errorMessages.put("TRANSACTION_REFUSED", "Esta transacción se ha rechazado.");
        errorMessages.put("TRANSACTION_REFUSED_BY_PAYPAL_RISK", "Esta transacción se ha rechazado.");
        errorMessages.put("TRANSACTION_REFUSED_PAYEE_PREFERENCE", "La preferencia del perfil del vendedor está configurada para rechazar automáticamente ciertas transacciones.");
        errorMessages.put("UNKNOWN_ERROR", "Error del sistema. Inténtalo de nuevo más tarde.");
        errorMessages.put("UNSUPPORTED_PAYEE_COUNTRY", "País no admitido.");
        errorMessages.put("VALIDATION_ERROR", "La información de pago no es válida. Corrígela y vuelve a enviarla.");
        errorMessages.put("ORDER_ALREADY_COMPLETED", "El pedido ya se ha anulado, ha caducado o se ha completado.");
        errorMessages.put("MAXIMUM_ALLOWED_AUTHORIZATION_REACHED_FOR_ORDER", "Se ha alcanzado el número máximo de autorizaciones permitidas para el pedido.");
        errorMessages.put("ORDER_VOIDED", "Se ha anulado el pedido.");
        errorMessages.put("ORDER_CANNOT_BE_VOIDED", "El estado del pedido hace que no sea posible su cancelación.");
        errorMessages.put("INVALID_EXPERIENCE_PROFILE_ID", "Error del sistema. Inténtalo de nuevo más tarde.");
        errorMessages.put("UNAUTHORIZED_PAYMENT", "El vendedor no acepta pagos de este tipo.");
        errorMessages.put("DCC_UNSUPPORTED_CURRENCY_CC_TYPE", "Divisa no admitida para el tipo de tarjeta.");
        errorMessages.put("DCC_CC_TYPE_NOT_SUPPORTED", "Tipo de tarjeta no admitido.");
        errorMessages.put("ADDRESS_ADDITION_ERROR", "Error detectado al añadir la dirección de envío a la cuenta PayPal.");
        errorMessages.put("DUPLICATE_TRANSACTION", "Transacción duplicada.");
        errorMessages.put("INVALID_SHIPPING_ADDRESS", "La dirección de envío proporcionada no es válida.");
        // The PAYMENT_CREATION_ERROR codes share a prefix, but lookups compare the whole string,
        // so a code with a suffix not listed here gets null rather than the base sentence. Each
        // suffixed text repeats the base sentence and adds the reason after a colon.
        errorMessages.put("PAYMENT_CREATION_ERROR", "Ha surgido un problema al configurar el pago. Visita el sitio web de PayPal para consultar la cuenta.");
        errorMessages.put("PAYMENT_CREATION_ERROR_EXPIRED_PAYMENT_CARD", "Ha surgido un problema al configurar el pago: la tarjeta ha caducado. Visita el sitio web de PayPal para consultar la cuenta.");
        errorMessages.put("PAYMENT_CREATION_ERROR_INSTANT_PAYMENT_REQUIRED", "Ha surgido un problema al configurar el pago: se requiere un método de pago instantáneo (por ejemplo, una tarjeta de crédito). Visita el sitio web de PayPal para consultar la cuenta.");
        errorMessages.put("PAYMENT_CREATION_ERROR_NEED_CONFIRMED_CARD", "Ha surgido un problema al configurar el pago: se debe confirmar la tarjeta. Visita el sitio web de PayPal para consultar la cuenta.");
        errorMessages.put("PAYMENT_CREATION_ERROR_NEED_PHONE_NUMBER", "Ha surgido un problema al configurar el pago: la aplicación requiere que la cuenta incluya un número de teléfono. Visita el sitio web de PayPal para consultar la cuenta.");
        errorMessages.put("PAYMENT_CREATION_ERROR_NEED_VALID_FUNDING_INSTRUMENT", "Ha surgido un problema al configurar el pago: la cuenta precisa una fuente de fondos válida (por ejemplo, un banco o una tarjeta de pago). Visita el sitio web de PayPal para consultar la cuenta.");
        errorMessages.put("PAYMENT_CREATION_ERROR_NEGATIVE_BALANCE", "Ha surgido un problema al configurar el pago: el saldo es negativo. Visita el sitio web de PayPal para consultar la cuenta.");
        errorMessages.put("PAYMENT_CREATION_ERROR_SENDING_LIMIT_REACHED", "Ha surgido un problema al configurar el pago: se ha alcanzado el límite de envío. Visita el sitio web de PayPal para consultar la cuenta.");
        errorMessages.put("AUTH_RC_RISK_FAILURE", "Rechazada debido al riesgo.");
        errorMessages.put("AUTH_RC_OFAC_BLOCKED_IP", "Cliente no autorizado.");
        errorMessages.put("AUTH_RC_IP_COMPLIANCE_FAILURE", "Cliente no autorizado.");

        // The lower-case codes share this map with the upper-case ones above, and case keeps them
        // apart, so "invalid_request" and an upper-case spelling would be different keys. Several
        // of these codes map to one of three repeated sentences: a generic error, an unauthorised
        // request, or the system-error text.
        errorMessages.put("invalid_user", "Nombre de usuario o contraseña incorrectos. Inténtalo de nuevo.");
        errorMessages.put("locked_user", "Tu cuenta PayPal está bloqueada temporalmente. Inténtalo de nuevo más tarde o ve a www.paypal.com para desbloquear tu cuenta PayPal de inmediato.");
        errorMessages.put("max_attempts_exceeded", "Demasiados intentos fallidos de inicio de sesión. Inténtalo de nuevo más tarde.");
        errorMessages.put("invalid_request", "Ha habido un error.");
        errorMessages.put("unauthorized_client", "Solicitud no autorizada.");
        errorMessages.put("access_denied", "Solicitud no autorizada.");
        errorMessages.put("unsupported_response_type", "Ha habido un error.");
        errorMessages.put("invalid_scope", "Solicitud no autorizada.");
        errorMessages.put("server_error", "Error del sistema. Inténtalo de nuevo más tarde.");
        errorMessages.put("temporarily_unavailable", "Error del sistema. Inténtalo de nuevo más tarde.");
        errorMessages.put("stepup_required", "El inicio de sesión no se puede completar en este momento. Inténtalo de nuevo más tarde o ve a www.paypal.com para tratar cualquier problema de seguridad con tu cuenta PayPal.");
        errorMessages.put("account_locked_generate_challenge_limit_exceeded", "Demasiados intentos de inicio de sesión. Inténtalo de nuevo más tarde o ponte en contacto con PayPal para obtener ayuda.");
    }

    /**
     * Returns a bare language tag with no region, so one instance serves every Spanish-speaking
     * country. Regional wording comes only from the country code passed to getLocalizedMessage.
     */
    @Override
    public String getLocale() {
        return "es";
    }

    /**
     * Does a single HashMap lookup by exact code, with no fallback and no country variant. An
     * unknown code gives null, and so does a null name, because HashMap accepts a null key and
     * none was put.
     */
    @Override
    public String getErrorMessage(String errorName) {
        return errorMessages.get(errorName);
    }

    /**
     * Returns the raw template rather than a formatted string, leaving the placeholders for the
     * caller to fill. Trace: for CONSENT_AGREEMENT_REQUEST_MONEY, when the built key equals
     * "CONSENT_AGREEMENT_REQUEST_MONEY|DE", the country entry "Permitas a %2$s ..." is returned.
     * With "FR" no such key exists, and the default "Le permitas <a href='%1$s'>..." comes back. A
     * constant missing from both maps gives null.
     */
    @Override
    public String getLocalizedMessage(Enum key, String countryCode) {
        // Only MessageKey constants are accepted, despite the wider Enum parameter: a constant of
        // any other enum type throws ClassCastException here, before any lookup. A null key passes
        // the cast.
        MessageKey messageKey = (MessageKey) key;
        // The built string can match a countryMessages entry only if it has the same NAME|CC form
        // as the keys written in the constructor. Any change to how it is built must keep that
        // form, or every lookup will fall back to the defaults.
        String countryString = StringConcat.concat(messageKey, new StringBuilder(), "|", countryCode);
        // A country-specific text takes precedence over the default text for the key.
        return countryMessages.containsKey(countryString) ?
                countryMessages.get(countryString) : messagesByKey.get(messageKey);
    }

}
