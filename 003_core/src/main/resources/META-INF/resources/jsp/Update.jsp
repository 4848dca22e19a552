<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Date offset updated</title></head>
<body>
<h1>Date offset updated for ${userName}</h1>
<p>Current time with the offsets: <span id="currentTimestamp">${currentTimestamp}</span></p>
<p>Today: <span id="dateNow">${sessionScope.DATE_NOW}</span></p>
<p><a href="${pageContext.request.contextPath}/HexDateOffsetDisplayServlet?userName=${userName}">Back to the offsets</a></p>
</body>
</html>
